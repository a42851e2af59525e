package com.ss.android.lark.batterymonitor.stragety;

/**
 * Base of the per-process battery strategies, which also hear when the device goes idle.
 */
public abstract class AbsBatteryStrategy implements BatteryStrategy {
    /** Idle needs no work unless a strategy adds some. */
    public void onIdle() {
    }
}

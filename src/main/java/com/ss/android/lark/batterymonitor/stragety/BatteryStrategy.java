package com.ss.android.lark.batterymonitor.stragety;

import android.content.Context;

import com.ss.android.lark.batterymonitor.ConditionState;

/**
 * A battery-saving strategy: the battery monitor asks whether it applies to the current process,
 * then tells it about condition changes and doze transitions.
 */
public interface BatteryStrategy {
    boolean isAvailable(Context context);

    void onStateChanged(ConditionState state);

    void onEnterDoze();

    void onLeaveDoze();
}

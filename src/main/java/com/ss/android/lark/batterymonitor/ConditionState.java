package com.ss.android.lark.batterymonitor;

/**
 * The device conditions that the battery monitor hands to each strategy when they change.
 */
public class ConditionState {
}

package com.ss.android.lark.location.listener;

/**
 * How a location is asked for: its priority between accuracy and power.
 */
public class LocationRequestOption {
    public enum Priority {
        HIGH_ACCURACY,
        BALANCED_POWER_ACCURACY,
        LOW_POWER
    }

    private final Priority priority;

    public LocationRequestOption(Priority priority) {
        this.priority = priority;
    }

    public Priority getPriority() {
        return priority;
    }
}

/*
 * Keeps the key private and exposes its two values, "once" and "continuous", as constants built
 * when the class loads.
 */
package com.ss.android.lark.event.param;

import com.ss.android.lark.statistics.extensions.StatisticsEvent;

/**
 * The "mode" parameter of the location events.
 */
public final class LocationModeParam {
    private static final StatisticsEvent.Key KEY = new StatisticsEvent.Key("mode");

    public static final StatisticsEvent ONCE = KEY.withValue("once");
    public static final StatisticsEvent CONTINUOUS = KEY.withValue("continuous");

    private LocationModeParam() {
    }
}

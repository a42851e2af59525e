/*
 * Keeps the key private and exposes its two values, "success" and "failure", as constants built
 * when the class loads.
 */
package com.ss.android.lark.event.param;

import com.ss.android.lark.statistics.extensions.StatisticsEvent;

/**
 * The "result" parameter of the location events.
 */
public final class LocationResultParam {
    private static final StatisticsEvent.Key KEY = new StatisticsEvent.Key("result");

    public static final StatisticsEvent SUCCESS = KEY.withValue("success");
    public static final StatisticsEvent FAILURE = KEY.withValue("failure");

    private LocationResultParam() {
    }
}

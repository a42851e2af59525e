/*
 * Keeps the key private and exposes its two values, "amap" and "system", as constants built when
 * the class loads.
 */
package com.ss.android.lark.event.param;

import com.ss.android.lark.statistics.extensions.StatisticsEvent;

/**
 * The "provider" parameter of the location events.
 */
public final class LocationProviderParam {
    private static final StatisticsEvent.Key KEY = new StatisticsEvent.Key("provider");

    public static final StatisticsEvent AMAP = KEY.withValue("amap");
    public static final StatisticsEvent SYSTEM = KEY.withValue("system");

    private LocationProviderParam() {
    }
}

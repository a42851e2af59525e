/*
 * Keeps the key private and exposes its single value, "system", as a constant built when the class
 * loads.
 */
package com.ss.android.lark.event.param;

import com.ss.android.lark.statistics.extensions.StatisticsEvent;

/**
 * The "downgrade" parameter of the location events.
 */
public final class DowngradeParam {
    private static final StatisticsEvent.Key KEY = new StatisticsEvent.Key("downgrade");

    public static final StatisticsEvent SYSTEM = KEY.withValue("system");

    private DowngradeParam() {
    }
}

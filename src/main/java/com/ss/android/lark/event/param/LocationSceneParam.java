/*
 * Keeps the key private and exposes its single value, "normal", as a constant built when the class
 * loads.
 */
package com.ss.android.lark.event.param;

import com.ss.android.lark.statistics.extensions.StatisticsEvent;

/**
 * The "scene" parameter of the location events.
 */
public final class LocationSceneParam {
    private static final StatisticsEvent.Key KEY = new StatisticsEvent.Key("scene");

    public static final StatisticsEvent NORMAL = KEY.withValue("normal");

    private LocationSceneParam() {
    }
}

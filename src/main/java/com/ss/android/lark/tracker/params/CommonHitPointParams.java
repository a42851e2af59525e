/*
 * Target parameter values for AI chat events.
 */
package com.ss.android.lark.tracker.params;

import com.ss.android.lark.statistics.extensions.StatisticsEvent;

/** The "target" parameter of AI chat analytics events. */
public class CommonHitPointParams {
    public static final StatisticsEvent NONE_TARGET = StatisticsEvent.of("target", "none");
    /**
     * Carries the same key and value as NONE_TARGET: "target" = "none".
     */
    public static final StatisticsEvent AI_REGENERATE = StatisticsEvent.of("target", "none");
    /**
     * The target for events that lead to scene management.
     */
    public static final StatisticsEvent SCENE_MANAGE_TARGET = StatisticsEvent.of("target", "scene_manage");
}

/*
 * Click parameter values for AI chat actions: regenerating an answer, starting a new topic,
 * stopping generation and selecting a scene.
 */
package com.ss.android.lark.tracker.params;

import com.ss.android.lark.statistics.extensions.StatisticsEvent;

/** The "click" parameter of AI chat analytics events. */
public class BatchOptionTrackKeys {
    /**
     * All four use the key "click" and differ only in value.
     */
    public static final StatisticsEvent AI_REGENERATE_KEY = StatisticsEvent.of("click", "regenerate");
    public static final StatisticsEvent NEW_TOPIC_CLICK = StatisticsEvent.of("click", "new_topic");
    public static final StatisticsEvent STOP_GENERATE_CLICK = StatisticsEvent.of("click", "stop_generate");
    public static final StatisticsEvent SELECT_SCENE_CLICK = StatisticsEvent.of("click", "select_scene");
}

package com.ss.android.lark.track.params;

import com.ss.android.lark.statistics.extensions.StatisticsEvent;

/** The view parameters of analytics events, by the popup or panel shown. */
public class VoiceHitPointKeys {
    public static final StatisticsEvent SCENE_ADD_POPUP = StatisticsEvent.of("popup", "scene_add");
}

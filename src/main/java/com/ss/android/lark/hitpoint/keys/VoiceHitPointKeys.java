package com.ss.android.lark.hitpoint.keys;

import com.ss.android.lark.statistics.extensions.StatisticsEvent;

/** The "feature" parameter of voice input analytics events: which kind of voice input was used. */
public class VoiceHitPointKeys {
    public static final StatisticsEvent.Key feature = new StatisticsEvent.Key("feature");
    public static final StatisticsEvent FEATURE_WITH_TEXT = feature.withValue("audio_with_text");
    public static final StatisticsEvent FEATURE_RECORD = feature.withValue("audio_only");
    public static final StatisticsEvent FEATURE_RECOGNIZE = feature.withValue("speech_to_text");
}

package com.ss.android.lark.hitpoint.keys;

import com.ss.android.lark.statistics.extensions.StatisticsEvent;

/** The "click" parameter of voice input analytics events: what the user did in the voice panel. */
public class BatchOptionTrackKeys {
    public static final StatisticsEvent.Key click = new StatisticsEvent.Key("click");
    public static final StatisticsEvent SWITCH_TO_WITH_TEXT = click.withValue("switch_to_audio_with_text");
    public static final StatisticsEvent SWITCH_TO_RECORD = click.withValue("switch_to_audio_only");
    public static final StatisticsEvent SWITCH_TO_RECOGNIZE = click.withValue("switch_to_speech_to_text");
    public static final StatisticsEvent FEATURE_CLICK = click.withValue("voice_feature");
    public static final StatisticsEvent SEND_SPEECH_TO_TEXT = click.withValue("send_speech_to_text");
}

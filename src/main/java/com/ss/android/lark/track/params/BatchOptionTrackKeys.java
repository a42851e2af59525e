package com.ss.android.lark.track.params;

import com.ss.android.lark.statistics.extensions.StatisticsEvent;

/** The click parameters of analytics events, by what was clicked. */
public class BatchOptionTrackKeys {
    public static final StatisticsEvent ADD = StatisticsEvent.of("click", "add");
    public static final StatisticsEvent CANCEL = StatisticsEvent.of("click", "cancel");
    public static final StatisticsEvent SHORTCUT_EXECUTE = StatisticsEvent.of("click", "shortcut_execute");
}

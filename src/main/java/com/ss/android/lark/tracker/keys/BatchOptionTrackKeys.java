/*
 * Click parameter values for message flag actions and tool selection.
 */
package com.ss.android.lark.tracker.keys;

import com.ss.android.lark.statistics.extensions.StatisticsEvent;

/** The "click" parameter of message and tool analytics events. */
public class BatchOptionTrackKeys {
    /**
     * Flag and unflag share the click key and differ only in value.
     */
    public static final StatisticsEvent MESSAGE_FLAG = StatisticsEvent.of("click", "flag");
    public static final StatisticsEvent MESSAGE_UNFLAG = StatisticsEvent.of("click", "unflag");
    public static final StatisticsEvent TOOL_SELECT_EVENT = StatisticsEvent.of("click", "tool_select");
}

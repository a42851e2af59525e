/*
 * Prebuilt values of the click key for batch-option analytics events. Each field pairs the one key
 * named click with a fixed value, and all are built once when the class loads.
 */
package com.ss.android.lark.hitpoint.params;

import com.ss.android.lark.statistics.extensions.StatisticsEvent;

/** The "click" parameter of batch-option analytics events. */
public class BatchOptionTrackKeys {
    public static final StatisticsEvent.Key clickTarget = new StatisticsEvent.Key("click");

    public static final StatisticsEvent flag = clickTarget.withValue("flag");
    public static final StatisticsEvent cancelFlag = clickTarget.withValue("cancel_flag");
    public static final StatisticsEvent top = clickTarget.withValue("top");
    /**
     * MESSAGE_FLAG and MESSAGE_UNFLAG are the same objects as flag and cancelFlag, so both names
     * send click=flag and click=cancel_flag.
     */
    public static final StatisticsEvent MESSAGE_FLAG = flag;
    public static final StatisticsEvent MESSAGE_UNFLAG = cancelFlag;
    public static final StatisticsEvent forwardEvent = clickTarget.withValue("forward");
    public static final StatisticsEvent VIEW_THREAD_CLICK = clickTarget.withValue("view_thread");
    public static final StatisticsEvent START_THREAD_CLICK = clickTarget.withValue("start_thread");
    public static final StatisticsEvent APPROVAL_CLICK = clickTarget.withValue("approval");
    /**
     * TRUE_PARAM and FALSE_PARAM send the strings true and false as the click value, not booleans.
     */
    public static final StatisticsEvent TRUE_PARAM = clickTarget.withValue("true");
    public static final StatisticsEvent FALSE_PARAM = clickTarget.withValue("false");
    public static final StatisticsEvent SPOTLIGHT_LEFT_BUTTON = clickTarget.withValue("left_button");
    public static final StatisticsEvent SPOTLIGHT_RIGHT_BUTTON = clickTarget.withValue("right_button");
}

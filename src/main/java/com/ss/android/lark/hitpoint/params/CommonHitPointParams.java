/*
 * Prebuilt single key-value parameters that many analytics events share.
 */
package com.ss.android.lark.hitpoint.params;

import com.ss.android.lark.statistics.extensions.StatisticsEvent;

/** Parameters common to many analytics events. */
public class CommonHitPointParams {
    public static final StatisticsEvent defaultParams = StatisticsEvent.of("target", "none");
    /**
     * DEFAULT is the same object as defaultParams: target=none.
     */
    public static final StatisticsEvent DEFAULT = defaultParams;
    public static final StatisticsEvent MESSAGE_MENU_CLICK = StatisticsEvent.of("location", "message_menu");
    /**
     * Uses the same location key that MESSAGE_MENU_CLICK sets to message_menu.
     */
    public static final StatisticsEvent threadParams = StatisticsEvent.of("location", "thread");
    public static final StatisticsEvent APPROVAL_SOURCE = StatisticsEvent.of("source", "approval");
}

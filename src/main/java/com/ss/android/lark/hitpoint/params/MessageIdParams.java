/*
 * Gives the msg_id parameter of analytics events: of(messageId) pairs the one shared msg_id key
 * with the given id.
 */
package com.ss.android.lark.hitpoint.params;

import com.ss.android.lark.statistics.extensions.StatisticsEvent;

/** The "msg_id" parameter of analytics events. */
public class MessageIdParams {
    public static final StatisticsEvent.Key msgId = new StatisticsEvent.Key("msg_id");

    public static StatisticsEvent of(String messageId) {
        return msgId.withValue(messageId);
    }
}

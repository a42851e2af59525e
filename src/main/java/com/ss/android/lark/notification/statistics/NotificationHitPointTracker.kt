/*
 * Turns one shown notification into a single "notification_show" analytics event, whose JSON
 * parameters come from the caller's values.
 */
package com.ss.android.lark.notification.statistics

import com.ss.android.lark.statistics.Statistics
import org.json.JSONObject

/** Reports that a notification was shown. */
class NotificationHitPointTracker {
    fun sendNotificationShowEvent(chatId: String?, messageId: String?, showTime: Long, chatType: String?, noticeType: String) {
        // Null ids and a null chat type become "", so all five keys are always present; showTime
        // passes through as given.
        val params = JSONObject()
            .put("chat_id", chatId ?: "")
            .put("message_id", messageId ?: "")
            .put("show_time", showTime)
            .put("chat_type", chatType ?: "")
            .put("notice_type", noticeType)
        Statistics.sendEvent("notification_show", params)
    }
}

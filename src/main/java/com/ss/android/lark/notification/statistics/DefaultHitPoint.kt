package com.ss.android.lark.notification.statistics

import com.ss.android.lark.notification.export.AbstractNotification
import com.ss.android.lark.notification.export.entity.Notice

/** Reports a notice that is shown as a message notification, stamped with the time it is shown. */
class DefaultHitPoint(private val tracker: NotificationHitPointTracker) : AbstractNotification.HitPoint<Notice> {
    override fun reportReaction(notice: Notice) {
        val extra = notice.extra
        val chatType = when (extra?.chatType) {
            Notice.Extra.ChatType.P2P -> "single"
            Notice.Extra.ChatType.GROUP -> "group"
            else -> ""
        }
        tracker.sendNotificationShowEvent(extra?.chatId, notice.messageId, System.currentTimeMillis(), chatType, "message")
    }
}

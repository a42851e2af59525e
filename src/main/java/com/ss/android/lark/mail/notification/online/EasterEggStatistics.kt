package com.ss.android.lark.mail.notification.online

import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.mail.MailModule
import com.ss.android.lark.notification.export.AbstractNotification
import com.ss.android.lark.notification.export.entity.Notice
import com.ss.android.lark.utils.LarkContext

/**
 * The online notification of a new mail: a notice of the mail type is shown with its title and
 * text, and a tap opens the mail tab with the notice's link (its key) to the message.
 */
class EasterEggStatistics : AbstractNotification<Notice, EasterEggPlayer>() {
    override fun createContentBuilder(): NotificationContentBuilder<Notice> = object : NotificationContentBuilder<Notice> {
        override fun process(notice: Notice): Notice = notice
    }

    override fun createDisplayer(): AbstractNotificationDisplayer<EasterEggPlayer> =
        object : AbstractNotificationDisplayer<EasterEggPlayer> {
            override fun shouldDisplay(notice: Notice): Boolean = notice.shouldNotify && notice.state != 2 && notice.state != 3

            override fun createEntity(notice: Notice): EasterEggPlayer = EasterEggPlayer().apply {
                notificationId = getNotificationId() * 100000 + (notice.messageId?.hashCode() ?: 0) % 100000
                messageId = notice.messageId
                title = notice.title
                content = notice.content
                ticker = notice.content
                smallIcon = R.drawable.mail_notification_icon
                val context = LarkContext.getApplication()
                intent = MailModule.getInstance().getMainDependency().getMailTabIntent().apply {
                    notice.key?.let { data = Uri.parse(it) }
                }
                pendingIntent = PendingIntent.getActivity(
                    context, notificationId, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            }

            override fun getDisplayMode(entity: EasterEggPlayer): Int = 1
        }

    override fun getNotificationType(): Int = MAIL_NOTICE_TYPE

    companion object {
        /** The notice type of a new mail. */
        const val MAIL_NOTICE_TYPE = 7
    }
}

/*
 * Defines the documents' feed notification for the notification module. The content builder turns
 * a generic notice into a DocFeedNotice. The displayer decides whether to show a notice and builds
 * its payload: id, text, icon and tap intent. The type constant ties this component to the feed's
 * notices.
 */
package com.bytedance.ee.bear.lark.notification.docfeed

import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import com.bytedance.ee.bear.lark.notification.docfeed.entity.DocFeedNotice
import com.bytedance.ee.bear.lark.notification.docfeed.entity.DocFeedNoticeInfo
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.notification.export.AbstractNotification
import com.ss.android.lark.notification.export.entity.Notice
import com.ss.android.lark.utils.LarkContext

/**
 * The online notification of the documents' feed: a notice of the feed's type is shown with its
 * title and text, and a tap opens the notice's document link in the app.
 */
class DocFeedNotificationComponent : AbstractNotification<DocFeedNotice, DocFeedNoticeInfo>() {
    override fun createContentBuilder(): NotificationContentBuilder<DocFeedNotice> = object : NotificationContentBuilder<DocFeedNotice> {
        // A notice that is already a DocFeedNotice is used as is; any other notice is copied field
        // by field into a new one.
        override fun process(notice: Notice): DocFeedNotice = notice as? DocFeedNotice ?: DocFeedNotice().also {
            it.type = notice.type
            it.key = notice.key
            it.messageId = notice.messageId
            it.title = notice.title
            it.content = notice.content
            it.shouldNotify = notice.shouldNotify
        }
    }

    override fun createDisplayer(): AbstractNotificationDisplayer<DocFeedNoticeInfo> =
        object : AbstractNotificationDisplayer<DocFeedNoticeInfo> {
            override fun shouldDisplay(notice: Notice): Boolean = notice.shouldNotify

            override fun createEntity(notice: Notice): DocFeedNoticeInfo = DocFeedNoticeInfo().apply {
                // The component's notification id fills the high digits and the message id's hash
                // the low five: id 3 with a remainder of 42 gives 300042. A negative hash gives a
                // negative remainder, and a missing message id adds 0.
                notificationId = getNotificationId() * 100000 + (notice.messageId?.hashCode() ?: 0) % 100000
                messageId = notice.messageId
                title = notice.title
                content = notice.content
                ticker = notice.content
                smallIcon = R.drawable.ic_notify
                val context = LarkContext.getApplication()
                intent = Intent(Intent.ACTION_VIEW).setPackage(context.packageName).apply {
                    notice.key?.let { data = Uri.parse(it) }
                }
                // The notification id is also the request code, so notices with different ids keep
                // separate pending intents.
                pendingIntent = PendingIntent.getActivity(
                    context, notificationId, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            }

            override fun getDisplayMode(entity: DocFeedNoticeInfo): Int = 1
        }

    override fun getNotificationType(): Int = DOC_FEED_NOTICE_TYPE

    companion object {
        /** The notice type of the documents' feed. */
        const val DOC_FEED_NOTICE_TYPE = 9
    }
}

/*
 * Hands the feed notification to the notification module. Each wrapper creates the notification
 * once. Building a wrapper registers a payload display handler for DocFeedNoticeInfo with the
 * shared display factory, so the payloads the displayer builds can be posted.
 */
package com.bytedance.ee.bear.lark.notification.docfeed

import com.bytedance.ee.bear.lark.notification.docfeed.entity.DocFeedNoticeInfo
import com.ss.android.lark.notification.dispatch.NotificationDisplayFactory
import com.ss.android.lark.notification.dispatch.PayloadDisplayHandler
import com.ss.android.lark.notification.export.AbstractNotification
import com.ss.android.lark.notification.export.IOnlineNotificationWrapperExtension

/**
 * Adds the documents' feed notification to the notification module, and posts its entities as
 * system notifications.
 */
class DocFeedOnlineNotificationWrapperImpl : IOnlineNotificationWrapperExtension {
    private val notification = DocFeedNotificationProvider().createNotification()

    init {
        NotificationDisplayFactory.getInstance().register(DocFeedNoticeInfo::class.java, PayloadDisplayHandler<DocFeedNoticeInfo>())
    }

    override fun getNotification(): AbstractNotification<*, *> = notification
}

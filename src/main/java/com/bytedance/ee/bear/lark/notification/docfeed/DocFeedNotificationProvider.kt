/*
 * Supplies the doc-feed notification to the notification export framework, typed on DocFeedNotice
 * and DocFeedNoticeInfo and marked with OnlineNotificationWrapperPlugin. createNotification first
 * offers the call to PatchProxy.proxy. When the returned result reports isSupported, that result
 * is cast and returned; otherwise a new DocFeedNotificationComponent is built on every call.
 */
package com.bytedance.ee.bear.lark.notification.docfeed

import com.bytedance.covode.number.Covode
import com.bytedance.ee.bear.lark.notification.docfeed.entity.DocFeedNotice
import com.bytedance.ee.bear.lark.notification.docfeed.entity.DocFeedNoticeInfo
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.notification.export.AbstractNotification
import com.ss.android.lark.notification.export.NotificationWrapper as NotificationWrapperProvider
import com.ss.android.lark.notification.export.OnlineNotificationWrapperPlugin

@OnlineNotificationWrapperPlugin
class DocFeedNotificationProvider : NotificationWrapperProvider<DocFeedNotice, DocFeedNoticeInfo> {
    companion object {
        /**
         * Hook passed to each PatchProxy.proxy call in this class; it starts out null.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(20971)
        }
    }

    override fun createNotification(): AbstractNotification<DocFeedNotice, DocFeedNoticeInfo> {
        val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 41175)
        return if (proxy.isSupported) {
            proxy.result as AbstractNotification<DocFeedNotice, DocFeedNoticeInfo>
        } else DocFeedNotificationComponent()
    }
}

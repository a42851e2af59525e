/*
 * Declares a second plugin that the framework finds through the same
 * OnlineNotificationWrapperPlugin annotation, with the same UrgentNotice and EasterEggStatistics
 * types. Unlike the handler-package wrapper, it builds a DefaultUrgentNotification.
 */
package com.ss.android.lark.ding.service.impl.notification.plugin

import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.ding.service.impl.notification.entity.UrgentNotice
import com.ss.android.lark.notification.export.AbstractNotification
import com.ss.android.lark.notification.export.NotificationWrapper
import com.ss.android.lark.notification.export.OnlineNotificationWrapperPlugin

@OnlineNotificationWrapperPlugin
class UrgentNotificationPlugin :
    NotificationWrapper<UrgentNotice, com.ss.android.lark.ding.service.impl.notification.entity.EasterEggStatistics> {
    override fun createNotification(): AbstractNotification<UrgentNotice, com.ss.android.lark.ding.service.impl.notification.entity.EasterEggStatistics> {
        // This plugin and UrgentNotificationWrapperPlugin share the same annotation and generic
        // types but return different notification classes.
        return DefaultUrgentNotification()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

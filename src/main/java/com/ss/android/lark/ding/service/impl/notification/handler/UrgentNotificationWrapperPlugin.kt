/*
 * Wires the urgent-notice pipeline into the framework as a wrapper plugin. The annotation marks it
 * for discovery, and createNotification hands back an UrgentNotification bound to UrgentNotice and
 * EasterEggStatistics.
 */
package com.ss.android.lark.ding.service.impl.notification.handler

import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.ding.service.impl.notification.entity.EasterEggStatistics
import com.ss.android.lark.ding.service.impl.notification.entity.UrgentNotice
import com.ss.android.lark.notification.export.AbstractNotification
import com.ss.android.lark.notification.export.OnlineNotificationWrapperPlugin

@OnlineNotificationWrapperPlugin
class UrgentNotificationWrapperPlugin :
        com.ss.android.lark.notification.export.NotificationWrapper<UrgentNotice, EasterEggStatistics> {
    /**
     * Returns a fresh UrgentNotification on each call rather than a shared one.
     */
    override fun createNotification(): AbstractNotification<UrgentNotice, EasterEggStatistics> {
        return UrgentNotification()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

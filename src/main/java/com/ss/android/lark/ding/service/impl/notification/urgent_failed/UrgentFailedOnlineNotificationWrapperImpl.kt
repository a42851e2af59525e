package com.ss.android.lark.ding.service.impl.notification.urgent_failed

import com.ss.android.lark.ding.service.impl.notification.entity.EasterEggStatistics
import com.ss.android.lark.ding.service.impl.notification.handler.UrgentNotificationWrapperPlugin
import com.ss.android.lark.notification.dispatch.NotificationDisplayFactory
import com.ss.android.lark.notification.dispatch.PayloadDisplayHandler
import com.ss.android.lark.notification.export.AbstractNotification
import com.ss.android.lark.notification.export.IOnlineNotificationWrapperExtension

/**
 * Adds the urgent (buzz) notification that the app's service table names to the notification
 * module, and posts its entities as system notifications.
 */
class UrgentFailedOnlineNotificationWrapperImpl : IOnlineNotificationWrapperExtension {
    private val notification = UrgentNotificationWrapperPlugin().createNotification()

    init {
        NotificationDisplayFactory.getInstance().register(EasterEggStatistics::class.java, PayloadDisplayHandler<EasterEggStatistics>())
    }

    override fun getNotification(): AbstractNotification<*, *> = notification
}

/*
 * Creates the mail notification once per instance. Each construction registers a display handler
 * for EasterEggPlayer entities with the shared display factory.
 */
package com.ss.android.lark.mail.notification.online

import com.ss.android.lark.notification.dispatch.NotificationDisplayFactory
import com.ss.android.lark.notification.dispatch.PayloadDisplayHandler
import com.ss.android.lark.notification.export.AbstractNotification
import com.ss.android.lark.notification.export.IOnlineNotificationWrapperExtension

/**
 * Adds the mail notification to the notification module, and posts its entities as system
 * notifications.
 */
class MailOnlineNotificationWrapperImpl : IOnlineNotificationWrapperExtension {
    private val notification = MailOnlineNotificationPlugin().createNotification()

    init {
        // Runs on every construction, against the factory's single shared instance.
        NotificationDisplayFactory.getInstance().register(EasterEggPlayer::class.java, PayloadDisplayHandler<EasterEggPlayer>())
    }

    /**
     * Returns the same notification object on every call.
     */
    override fun getNotification(): AbstractNotification<*, *> = notification
}

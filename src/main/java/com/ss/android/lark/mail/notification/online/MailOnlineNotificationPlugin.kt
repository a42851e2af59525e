/*
 * Registered as an online notification wrapper plugin, it supplies the notification object for
 * Notice data typed with EasterEggPlayer, returning a new EasterEggStatistics on each call.
 */
package com.ss.android.lark.mail.notification.online

import com.ss.android.lark.notification.export.AbstractNotification
import com.ss.android.lark.notification.export.NotificationWrapper
import com.ss.android.lark.notification.export.OnlineNotificationWrapperPlugin
import com.ss.android.lark.notification.export.entity.Notice

@OnlineNotificationWrapperPlugin
class MailOnlineNotificationPlugin : NotificationWrapper<Notice, EasterEggPlayer> {
    override fun createNotification(): AbstractNotification<Notice, EasterEggPlayer> {
        return EasterEggStatistics()
    }
}

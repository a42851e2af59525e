/*
 * Plugs the offline ring notification into the notification module and, on creation, registers how
 * its entities are posted. The notification is built once per instance with a lazily fetched
 * dependency, and getNotification hands back the same object each time. Each entity the registered
 * handler receives becomes a call-category system notification built from its fields.
 */
package com.ss.android.vc.lark.notification.ringing.offline

import androidx.core.app.NotificationCompat
import com.ss.android.lark.notification.dispatch.NotificationDisplayFactory
import com.ss.android.lark.notification.export.AbstractNotification
import com.ss.android.lark.notification.export.IOnlineNotificationWrapperExtension
import com.ss.android.lark.notification.export.entity.BaseNotificationEntity
import com.ss.android.lark.utils.LarkContext
import com.ss.android.lark.utils.notification.NotificationManagerWrapper
import com.ss.android.vc.dependency.DependencyHolder

/**
 * Adds the offline ring notification (a call that rang while the app was away) to the
 * notification module, and posts its entities as system notifications.
 */
class VCOfflineRingNotificationWrapperImpl : IOnlineNotificationWrapperExtension {
    /**
     * The lambda runs only when the lazy value is first read, so creating this wrapper does not
     * fetch the dependency.
     */
    private val notification = VCOfflineRingNotification(lazy { DependencyHolder.getDependency() })

    init {
        NotificationDisplayFactory.getInstance().register(BaseNotificationEntity::class.java,
            AbstractNotification.AbstractNotificationDisplayer.DisplayHandler<BaseNotificationEntity> { entity ->
                val context = LarkContext.getApplication()
                // A missing channel id falls back to the normal channel; auto-cancel removes the
                // notification once it is tapped.
                val builder = NotificationCompat.Builder(context, entity.channelId ?: NotificationManagerWrapper.CHANNEL_NORMAL)
                    .setSmallIcon(entity.smallIcon)
                    .setContentTitle(entity.title)
                    .setContentText(entity.content)
                    .setContentIntent(entity.pendingIntent)
                    .setCategory(NotificationCompat.CATEGORY_CALL)
                    .setPriority(entity.priority)
                    .setAutoCancel(true)
                NotificationManagerWrapper.getInstance(context).notify(entity.notificationId, builder.build())
            })
    }

    override fun getNotification(): AbstractNotification<*, *> = notification
}

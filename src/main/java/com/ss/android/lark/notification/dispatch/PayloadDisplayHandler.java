/*
 * Builds a NotificationCompat notification from a payload's fields and hands it to
 * NotificationManagerWrapper under the payload's notificationId. A payload with no channel is
 * posted on the normal channel. The notification is auto-cancelled when tapped, and a large icon
 * is set only when the payload has an avatar.
 */
package com.ss.android.lark.notification.dispatch;

import android.app.Notification;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.ss.android.lark.notification.export.AbstractNotification;
import com.ss.android.lark.notification.online.payload.NotificationPayload;
import com.ss.android.lark.utils.LarkContext;
import com.ss.android.lark.utils.notification.NotificationManagerWrapper;

/** Posts a payload as a system notification under its id. */
public class PayloadDisplayHandler<T extends NotificationPayload> implements AbstractNotification.AbstractNotificationDisplayer.DisplayHandler<T> {
    @Override
    public void display(T entity) {
        Context context = LarkContext.getApplication();
        String channel = entity.channelId != null ? entity.channelId : NotificationManagerWrapper.CHANNEL_NORMAL;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channel)
                .setSmallIcon(entity.smallIcon)
                .setContentTitle(entity.title)
                .setContentText(entity.content)
                .setTicker(entity.ticker)
                .setContentIntent(entity.pendingIntent)
                .setNumber(entity.badgeCount)
                .setPriority(entity.priority)
                .setAutoCancel(true);
        if (entity.avatar != null) {
            builder.setLargeIcon(entity.avatar);
        }
        // Vibration and the default sound share one defaults mask, and a custom sound URI is set
        // on its own, outside the mask. For example, vibrate on, sound on and no URI give
        // DEFAULT_VIBRATE | DEFAULT_SOUND.
        int defaults = entity.vibrate ? Notification.DEFAULT_VIBRATE : 0;
        // With soundEnabled false, no sound is applied, neither the URI nor the default, even when
        // soundUri is set.
        if (entity.soundEnabled) {
            if (entity.soundUri != null) {
                builder.setSound(entity.soundUri);
            } else {
                defaults |= Notification.DEFAULT_SOUND;
            }
        }
        builder.setDefaults(defaults);
        NotificationManagerWrapper.getInstance(context).notify(entity.notificationId, builder.build());
    }
}

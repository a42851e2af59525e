/*
 * Extends the base notification entity with the fields a notification display needs: avatar
 * bitmap, message position, group and thread-reply flags, timestamp, thread id and icon resource
 * id.
 */
package com.ss.android.lark.notification.online.payload;

import android.graphics.Bitmap;

import com.bytedance.covode.number.Covode;
import com.ss.android.lark.notification.export.entity.BaseNotificationEntity;

public class NotificationPayload extends BaseNotificationEntity {
    public Bitmap avatar;
    public int position;
    public boolean isGroupChat;
    public boolean isReplyInThread;
    public long timestamp;
    public String threadId;
    public int iconResId;

    static {
        Covode.recordClassIndex(117687);
    }
}

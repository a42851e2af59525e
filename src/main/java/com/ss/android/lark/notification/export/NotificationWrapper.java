package com.ss.android.lark.notification.export;

import com.ss.android.lark.notification.export.entity.BaseNotificationEntity;
import com.ss.android.lark.notification.export.entity.Notice;

/** Provides one kind of online notification to the notification module. */
public interface NotificationWrapper<T extends Notice, R extends BaseNotificationEntity> {
    AbstractNotification<T, R> createNotification();
}

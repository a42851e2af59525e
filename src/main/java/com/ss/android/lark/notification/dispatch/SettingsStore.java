package com.ss.android.lark.notification.dispatch;

import com.ss.android.lark.log.Log;
import com.ss.android.lark.notification.export.entity.BaseNotificationEntity;
import com.ss.android.lark.notification.service.impl.NotificationServiceImpl2;

/**
 * Posts the entities that dispatch produces, while the user has notifications on: a new one is
 * shown, a changed one replaces the notification with its id.
 */
public class SettingsStore {
    private static final String TAG = "NotificationSettingsStore";

    public void show(BaseNotificationEntity entity) {
        post(entity, "show");
    }

    public void update(BaseNotificationEntity entity) {
        post(entity, "update");
    }

    private void post(BaseNotificationEntity entity, String action) {
        if (!NotificationServiceImpl2.getNotificationAllSettingForChildProcess()) {
            Log.i(TAG, action + " skipped, notifications are off: " + entity.messageId);
            return;
        }
        NotificationDisplayFactory.getInstance().display(entity);
    }
}

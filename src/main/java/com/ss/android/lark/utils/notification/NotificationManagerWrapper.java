/*
 * A process-wide singleton over the system NotificationManager, bound to the application context
 * so no activity is held. notify calls refresh first, so the channel exists before anything is
 * posted. cancel goes straight to the manager.
 */
package com.ss.android.lark.utils.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.norriren.framework.utils.OsVersionUtils;

/** The app's system notifications: posts and cancels them, and keeps the app's channel. */
public class NotificationManagerWrapper {
    public static final String CHANNEL_NORMAL = "normal_v2";
    /**
     * Being volatile, together with the double check in getInstance, keeps any thread from seeing
     * a half-built instance.
     */
    private static volatile NotificationManagerWrapper instance;

    private final Context context;
    private final NotificationManager manager;

    private NotificationManagerWrapper(Context context) {
        this.context = context.getApplicationContext();
        this.manager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * The first caller's context decides the instance, and contexts passed later are ignored.
     */
    public static NotificationManagerWrapper getInstance(Context context) {
        if (instance == null) {
            synchronized (NotificationManagerWrapper.class) {
                if (instance == null) {
                    instance = new NotificationManagerWrapper(context);
                }
            }
        }
        return instance;
    }

    /** Makes sure the app's notification channel exists, as the platform needs it to post. */
    public void refresh() {
        // A channel that already exists is left as it is, and a new one is named after the app
        // label.
        if (OsVersionUtils.supportsNotificationChannel() && manager.getNotificationChannel(CHANNEL_NORMAL) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_NORMAL, context.getPackageManager()
                    .getApplicationLabel(context.getApplicationInfo()), NotificationManager.IMPORTANCE_HIGH));
        }
    }

    public void notify(int id, Notification notification) {
        refresh();
        manager.notify(id, notification);
    }

    public void cancel(int id) {
        manager.cancel(id);
    }
}

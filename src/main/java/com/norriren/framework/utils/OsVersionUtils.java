package com.norriren.framework.utils;

import android.os.Build;

/** What the device's Android version supports. */
public class OsVersionUtils {
    /** PendingIntent.FLAG_IMMUTABLE exists from Android 6. */
    public static boolean supportsImmutablePendingIntent() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /** Notification channels exist from Android 8. */
    public static boolean supportsNotificationChannel() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}

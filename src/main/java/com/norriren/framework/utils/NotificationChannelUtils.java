package com.norriren.framework.utils;

import android.os.Build;

/** Notification channel helpers. */
public final class NotificationChannelUtils {
    private NotificationChannelUtils() {
    }

    /** Whether the system groups notifications into channels (Android 8 and later). */
    public static boolean isChannelSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}

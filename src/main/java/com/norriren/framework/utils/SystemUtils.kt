package com.norriren.framework.utils

import android.os.Build

object SystemUtils {
    /** Notification channels exist from Android O on. */
    @JvmStatic
    fun supportsNotificationChannel(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
}

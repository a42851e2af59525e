package com.ss.android.floatbubble

import android.content.Context
import android.provider.Settings

/** Whether the app may draw over other apps, which floating windows need. */
object FloatBubblePermissionUtils {
    @JvmStatic
    fun hasPermission(context: Context?): Boolean = context != null && Settings.canDrawOverlays(context)
}

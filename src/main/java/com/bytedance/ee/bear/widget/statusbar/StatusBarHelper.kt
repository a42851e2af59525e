package com.bytedance.ee.bear.widget.statusbar

import android.app.Activity
import androidx.core.view.WindowCompat

/** The window's status bar colour, with dark icons on a light bar. */
object StatusBarHelper {
    @JvmStatic
    fun setStatusBarColor(activity: Activity, color: Int, lightStatusBar: Boolean) {
        activity.window.statusBarColor = color
        WindowCompat.getInsetsController(activity.window, activity.window.decorView)?.isAppearanceLightStatusBars = lightStatusBar
    }
}

/*
 * Sets the status bar's icon style and color on an activity's window, doing nothing when the
 * activity or window is missing.
 */
package com.ss.android.vc.common.utils

import android.app.Activity
import android.graphics.Color
import android.view.View

object StatusBarUtils {
    @JvmStatic
    fun setLightStatusBar(activity: Activity?, light: Boolean) {
        val decor = activity?.window?.decorView ?: return
        val flags = decor.systemUiVisibility
        // Only the light-status-bar bit is set or cleared; all other system UI flags keep their
        // values.
        decor.systemUiVisibility = if (light) flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }

    /**
     * Takes a color resource, resolved through ViewUtils.getColor like setStatusBarColor.
     */
    @JvmStatic
    fun setStatusBarColorRes(activity: Activity?, colorRes: Int) = setStatusBarColor(activity, colorRes)

    @JvmStatic
    fun setStatusBarColor(activity: Activity?, colorRes: Int) {
        activity?.window?.statusBarColor = ViewUtils.getColor(colorRes)
    }

    @JvmStatic
    fun resetStatusBar(activity: Activity?) {
        activity?.window?.statusBarColor = Color.TRANSPARENT
    }
}

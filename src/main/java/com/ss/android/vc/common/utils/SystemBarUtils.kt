/*
 * Colors the navigation bar from a color resource or resets it to black; a null activity or window
 * is ignored.
 */
package com.ss.android.vc.common.utils

import android.app.Activity
import android.graphics.Color

object SystemBarUtils {
    @JvmStatic
    fun setNavigationBarColor(activity: Activity?, colorRes: Int) {
        activity?.window?.navigationBarColor = ViewUtils.getColor(colorRes)
    }

    @JvmStatic
    fun resetNavigationBarColor(activity: Activity?) {
        activity?.window?.navigationBarColor = Color.BLACK
    }
}

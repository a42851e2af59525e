/*
 * Checks overlay permission for an activity; a null activity gives false.
 */
package com.ss.android.floatbubble

import android.app.Activity

object FloatViewManager {
    @JvmStatic
    fun canShowFloatWindow(activity: Activity?): Boolean = FloatBubblePermissionUtils.hasPermission(activity)
}

/*
 * Passes the overlay permission check through; a null context gives false.
 */
package com.ss.android.floatbubble

import android.content.Context

object FloatBubbleUtils {
    @JvmStatic
    fun canDrawOverlay(context: Context?): Boolean = FloatBubblePermissionUtils.hasPermission(context)
}

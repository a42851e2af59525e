package com.bytedance.ee.util.ui

import android.app.Activity

/** Activity state checks. */
object ActivityUtils {
    /** Whether the activity can still show things: neither finishing nor destroyed. */
    @JvmStatic
    fun isAlive(activity: Activity?): Boolean = activity != null && !activity.isFinishing && !activity.isDestroyed
}

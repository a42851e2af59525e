package com.bytedance.ee.util.ui

import android.os.SystemClock

/** Lets a tap through only when the last one let through is at least the interval ago. */
object ClickGuard {
    private var lastClickTime = 0L

    @JvmStatic
    fun isValidClick(intervalMs: Long): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime != 0L && now - lastClickTime < intervalMs) return false
        lastClickTime = now
        return true
    }
}

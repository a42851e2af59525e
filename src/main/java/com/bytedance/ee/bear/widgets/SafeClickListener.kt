package com.bytedance.ee.bear.widgets

import android.os.SystemClock
import android.view.View

/** A click listener that ignores clicks within [INTERVAL_MILLIS] of the last one it took. */
abstract class SafeClickListener : View.OnClickListener {
    private var lastClickTime = 0L

    abstract fun onSafeClick(view: View)

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime != 0L && now - lastClickTime < INTERVAL_MILLIS) {
            return
        }
        lastClickTime = now
        onSafeClick(v)
    }

    companion object {
        const val INTERVAL_MILLIS = 500L
    }
}

/*
 * Schedules a one-shot timeout on the main looper when constructed. Unless cancel runs first,
 * onTimeoutCallback receives id after timeoutMills. result holds the error text the owner reports
 * when that timeout fires.
 */
package com.bytedance.lark.webview.container.impl.handlers

import android.os.Handler
import android.os.Looper

class TimeoutTask (
    val id: String,
    val callback: ContentCallback,
    private val onTimeoutCallback: (id: String) -> Unit,
    timeoutMills: Long
) {
    var result: String = "init error"
        set(value) {
            field = value
        }

    private val handler = Handler(Looper.getMainLooper())

    private val timeoutRunnable: Runnable = object : Runnable {
        override fun run() {
            onTimeoutCallback(id)
        }
    }

    init {
        handler.postDelayed(timeoutRunnable, timeoutMills)
    }

    fun cancel() {
        handler.removeCallbacks(timeoutRunnable)

    }
}

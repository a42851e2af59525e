package com.ss.android.lark.calendar.impl.utils

import android.os.Handler
import android.os.Looper
import com.norriren.framework.callback.UICallbackExecutor

/**
 * Runs work on the main thread.
 */
object MainThreadUtils {
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    /** Runs [block] on the main thread later, even when called there. */
    fun post(block: () -> Unit) {
        handler.post(block)
    }

    /** Runs [task] now when on the main thread, else posts it there. */
    fun runOnMainThread(task: Runnable) {
        UICallbackExecutor.execute(task)
    }
}

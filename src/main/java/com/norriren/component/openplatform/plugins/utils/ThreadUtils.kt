package com.norriren.component.openplatform.plugins.utils

import android.os.Handler
import android.os.Looper

/** Thread helpers of the open-platform plugins. */
object ThreadUtils {
    private val mainHandler = Handler(Looper.getMainLooper())

    /** Runs the task on the main thread: now when already there, else posted. */
    @JvmStatic
    fun runOnMainThread(task: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) task.run() else mainHandler.post(task)
    }
}

package com.norriren.component.openplatform.plugins.utils

import com.norriren.framework.callback.UICallbackExecutor

/** Thread helpers of the open-platform plugins. */
object ThreadUtils {
    /** Runs the task on the main thread: now when already there, else posted. */
    @JvmStatic
    fun runOnMainThread(task: Runnable) {
        UICallbackExecutor.execute(task)
    }
}

package com.ss.android.lark.mm.common

import com.norriren.framework.thread.CoreThreadPool

/** Runs the minutes module's background work on the core pool. */
object MmExecutors {
    @JvmStatic
    fun execute(task: Runnable) {
        CoreThreadPool.getDefault().cachedThreadPool.execute(task)
    }
}

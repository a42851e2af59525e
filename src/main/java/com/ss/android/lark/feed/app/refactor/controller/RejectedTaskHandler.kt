package com.ss.android.lark.feed.app.refactor.controller

import com.ss.android.lark.log.Log
import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.ThreadPoolExecutor

/** A feed task that the user's feed executor refuses (it is shut down) is logged and dropped. */
class RejectedTaskHandler : RejectedExecutionHandler {
    override fun rejectedExecution(task: Runnable, executor: ThreadPoolExecutor) {
        Log.w("Feed_Refactor_RejectedTask", "feed task rejected: $task")
    }
}

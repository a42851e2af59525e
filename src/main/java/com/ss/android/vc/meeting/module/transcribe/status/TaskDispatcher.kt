package com.ss.android.vc.meeting.module.transcribe.status

import android.os.Handler
import android.os.Looper

/** Runs posted tasks one after another on the main thread. */
class TaskDispatcher() {
    private val handler = Handler(Looper.getMainLooper())

    fun post(task: Runnable) {
        handler.post(task)
    }
}

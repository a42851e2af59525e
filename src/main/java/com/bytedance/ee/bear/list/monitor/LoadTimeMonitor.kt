package com.bytedance.ee.bear.list.monitor

import android.os.SystemClock
import com.ss.android.lark.log.Log
import java.util.concurrent.ConcurrentHashMap

/** How long a list's loading steps take: a step started by key, logged when it ends with its result and count. */
class LoadTimeMonitor private constructor() {
    private val starts = ConcurrentHashMap<String, Long>()

    fun start(step: String) {
        starts[step] = SystemClock.uptimeMillis()
    }

    fun end(step: String, code: Int, count: Int) {
        val start = starts.remove(step) ?: return
        Log.i("LoadTimeMonitor", "$step took ${SystemClock.uptimeMillis() - start} ms, code $code, $count items")
    }

    companion object {
        private val INSTANCE = LoadTimeMonitor()

        @JvmStatic
        fun getInstance(): LoadTimeMonitor = INSTANCE
    }
}

package com.bytedance.ee.bear.list.analytics

import android.os.SystemClock
import com.ss.android.lark.log.Log

/** Marks the stages of loading the space lists, logged with the time since the previous mark. */
class StageTracker private constructor() {
    private var last = 0L

    @Synchronized
    fun mark(stage: String) {
        val now = SystemClock.uptimeMillis()
        Log.i("StageTracker", "$stage at $now (+${if (last == 0L) 0 else now - last} ms)")
        last = now
    }

    companion object {
        private val INSTANCE = StageTracker()

        @JvmStatic
        fun getInstance(): StageTracker = INSTANCE
    }
}

package com.bytedance.ee.bear.lark

import android.os.SystemClock
import com.ss.android.lark.log.Log
import java.util.concurrent.ConcurrentHashMap

/** When each stage of opening the documents' pages was reached (uptime ms), by stage key. */
class StageRecorder private constructor() {
    private val stages = ConcurrentHashMap<String, Long>()

    fun record(key: String) {
        val time = SystemClock.uptimeMillis()
        stages[key] = time
        Log.i("StageRecorder", "$key at $time")
    }

    companion object {
        private val INSTANCE = StageRecorder()

        @JvmStatic
        fun getInstance(): StageRecorder = INSTANCE
    }
}

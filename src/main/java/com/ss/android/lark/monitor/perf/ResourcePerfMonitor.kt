package com.ss.android.lark.monitor.perf

import android.os.SystemClock
import com.ss.android.lark.log.Log

/** Times how long a resource-heavy page stays open, and logs it. */
enum class ResourcePerfMonitor {
    IMAGE_PREVIEW;

    @Volatile
    private var start = 0L

    fun onStart() {
        start = SystemClock.elapsedRealtime()
    }

    fun onEnd() {
        if (start == 0L) return
        Log.i("ResourcePerfMonitor", "$name used for ${SystemClock.elapsedRealtime() - start} ms")
        start = 0L
    }
}

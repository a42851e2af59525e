package com.ss.android.lark.utils.statistics

import android.os.SystemClock
import android.util.Log
import java.util.concurrent.ConcurrentHashMap

/** Times named stretches of work: end logs how long it took since start of the same name. */
object PerfLog {
    private const val TAG = "PerfLog"
    private val starts = ConcurrentHashMap<String, Long>()

    @JvmStatic
    fun start(name: String, extra: String) {
        starts[name] = SystemClock.elapsedRealtime()
    }

    @JvmStatic
    fun end(name: String, extra: String) {
        val start = starts.remove(name) ?: return
        Log.i(TAG, "$name took ${SystemClock.elapsedRealtime() - start} ms $extra")
    }
}

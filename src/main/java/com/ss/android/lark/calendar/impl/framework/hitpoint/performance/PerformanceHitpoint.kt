package com.ss.android.lark.calendar.impl.framework.hitpoint.performance

import android.os.SystemClock
import com.ss.android.lark.log.Log
import java.util.concurrent.ConcurrentHashMap

/**
 * Performance marks of the calendar's views: parameters of the current load, and traces that
 * measure how long a step took; a finished trace is logged with its parameters.
 */
object PerformanceHitpoint {
    private const val TAG = "PerformanceHitpoint"
    private val params = ConcurrentHashMap<String, String>()
    private val traceStarts = ConcurrentHashMap<String, Long>()
    private val traceParams = ConcurrentHashMap<String, MutableMap<String, String>>()

    fun putParam(key: String, value: String) {
        params[key] = value
    }

    fun mark(key: String, value: String) = putParam(key, value)

    fun getParam(key: String): String? = params[key]

    fun startTrace(name: String) {
        traceStarts[name] = SystemClock.elapsedRealtime()
        traceParams[name] = ConcurrentHashMap()
    }

    fun addTraceParam(name: String, key: String, value: String) {
        traceParams[name]?.put(key, value)
    }

    fun endTrace(name: String) {
        val start = traceStarts.remove(name) ?: return
        Log.i(TAG, "$name ${SystemClock.elapsedRealtime() - start}ms ${traceParams.remove(name)}")
    }
}

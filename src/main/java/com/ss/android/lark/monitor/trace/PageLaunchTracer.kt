package com.ss.android.lark.monitor.trace

import android.os.SystemClock
import com.ss.android.lark.log.Log

/**
 * Times the launch of a page: from begin() to end(), with named sections in between, and logs the
 * times. The last created tracer is the current one; cancel() drops it.
 */
class PageLaunchTracer private constructor(private val page: String) {
    companion object {
        private const val TAG = "PageLaunchTracer"
        private val NONE = PageLaunchTracer("")

        @Volatile
        private var current: PageLaunchTracer = NONE

        @JvmStatic
        fun create(page: String): PageLaunchTracer = PageLaunchTracer(page).also { current = it }

        @JvmStatic
        fun current(): PageLaunchTracer = current
    }

    private var start = 0L
    private var done = false
    private val sections = HashMap<String, Long>()

    fun begin(): PageLaunchTracer {
        start = SystemClock.elapsedRealtime()
        return this
    }

    fun beginSection(name: String) {
        sections[name] = SystemClock.elapsedRealtime()
    }

    fun endSection(name: String) {
        val begun = sections.remove(name) ?: return
        if (!done) Log.i(TAG, "$page $name: ${SystemClock.elapsedRealtime() - begun} ms")
    }

    fun cancel() {
        done = true
        if (current === this) current = NONE
    }

    fun end() {
        if (done || this === NONE) return
        done = true
        Log.i(TAG, "$page launched in ${SystemClock.elapsedRealtime() - start} ms")
    }
}

package com.ss.android.lark.utils.logging

import java.util.concurrent.CopyOnWriteArrayList

/**
 * The log sinks that the app registers at start.
 */
object LogRegistry {
    val sinks: MutableList<LogSink> = CopyOnWriteArrayList()

    fun register(sink: LogSink) {
        sinks.add(sink)
    }
}

package com.ss.android.lark.utils.logging

/**
 * Where a library's log lines go once the app has registered it.
 */
interface LogSink {
    fun logWarning(tag: String, msg: String, throwable: Throwable?)

    fun logInfo(tag: String, msg: String)
}

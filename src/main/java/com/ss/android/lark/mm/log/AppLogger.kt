/*
 * Forwards minutes messages to the app's Log: log writes at debug level and info at info level.
 */
package com.ss.android.lark.mm.log

import com.ss.android.lark.log.Log

/** The minutes module's log. */
object AppLogger {
    @JvmStatic
    fun log(tag: String, message: String) = Log.d(tag, message)

    @JvmStatic
    fun info(tag: String, message: String) = Log.i(tag, message)
}

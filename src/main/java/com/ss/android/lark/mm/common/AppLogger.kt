/*
 * Forwards info and error messages with their tag to the app's Log, unchanged.
 */
package com.ss.android.lark.mm.common

import com.ss.android.lark.log.Log

/** The minutes recording's log. */
object AppLogger {
    @JvmStatic
    fun i(tag: String, message: String) = Log.i(tag, message)

    @JvmStatic
    fun e(tag: String, message: String) = Log.e(tag, message)
}

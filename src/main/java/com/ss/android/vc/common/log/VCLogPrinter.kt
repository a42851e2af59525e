package com.ss.android.vc.common.log

import com.ss.android.lark.log.Log

/** Writes the meeting module's formatted lines to the app's log. */
object VCLogPrinter {
    @JvmStatic
    fun debug(tag: String, msg: String) = Log.d(tag, msg)

    @JvmStatic
    fun info(tag: String, msg: String) = Log.i(tag, msg)

    @JvmStatic
    fun warn(tag: String, msg: String) = Log.w(tag, msg)
}

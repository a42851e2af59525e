package com.bytedance.fido_sdk

import com.ss.android.lark.log.Log

/** Stand-in for the maker's FIDO SDK log (its own library): writes to the app log. */
object FidoLog {
    class Logger {
        fun log(tag: String, msg: String) = Log.d(tag, msg)

        fun debug(tag: String, msg: String) = Log.d(tag, msg)

        fun info(tag: String, msg: String) = Log.i(tag, msg)

        fun info(tag: String, msg: () -> String) = Log.i(tag, msg())

        fun error(tag: String, msg: String, e: Throwable?) = Log.e(tag, msg, e)
    }

    private val logger = Logger()

    @JvmStatic
    fun logger(): Logger = logger

    object Instance {
        fun get(): Logger = logger
    }
}

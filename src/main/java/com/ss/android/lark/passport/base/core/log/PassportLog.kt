package com.ss.android.lark.passport.base.core.log

import com.ss.android.lark.log.Log

/**
 * The passport module's log: every line goes to the app log under the caller's tag, prefixed
 * "Passport.". The one-letter forms are the levels under their short names: d and debug (debug),
 * b and log (info), c (warning), a (error with its cause).
 */
object PassportLog {
    private fun tagOf(tag: String?): String = "Passport." + (tag ?: "")

    @JvmStatic
    fun debug(tag: String?, msg: String?) {
        Log.d(tagOf(tag), msg)
    }

    @JvmStatic
    fun d(tag: String?, msg: String?) = debug(tag, msg)

    @JvmStatic
    fun info(tag: String?, msg: String?) {
        Log.i(tagOf(tag), msg)
    }

    @JvmStatic
    fun b(tag: String?, msg: String?) = info(tag, msg)

    @JvmStatic
    fun log(tag: String?, msg: String?) = info(tag, msg)

    @JvmStatic
    @JvmOverloads
    fun warn(tag: String?, msg: String?, tr: Throwable? = null) {
        if (tr == null) Log.w(tagOf(tag), msg) else Log.w(tagOf(tag), msg, tr)
    }

    @JvmStatic
    fun c(tag: String?, msg: String?) = warn(tag, msg)

    @JvmStatic
    @JvmOverloads
    fun error(tag: String?, msg: String?, tr: Throwable? = null) {
        if (tr == null) Log.e(tagOf(tag), msg) else Log.e(tagOf(tag), msg, tr)
    }

    @JvmStatic
    fun a(tag: String?, msg: String?, tr: Throwable?) = error(tag, msg, tr)

    @JvmStatic
    fun exception(tag: String?, msg: String?, tr: Throwable?) = error(tag, msg, tr)
}

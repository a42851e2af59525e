package com.ss.android.lark.security.compliance.infra.log

import com.ss.android.lark.log.Log

/**
 * The log of the security compliance modules: every line goes to the app log with an "SCS"
 * prefix on its tag. Callers reach it through the shared instance (also named modern and b) or
 * the companion's functions.
 */
class ScsLogger private constructor() {
    fun debug(tag: String, msg: String) = Log.d(tag(tag), msg)

    fun info(tag: String, msg: String) = Log.i(tag(tag), msg)

    fun warn(tag: String, msg: String) = Log.w(tag(tag), msg)

    fun error(tag: String, msg: String) = Log.e(tag(tag), msg)

    fun i(tag: String, msg: String) = info(tag, msg)

    fun e(tag: String, msg: String) = error(tag, msg)

    private fun tag(tag: String) = "SCS_$tag"

    companion object {
        @JvmField
        val instance = ScsLogger()

        @JvmField
        val modern = instance

        @JvmField
        val b = instance

        fun debug(tag: String, msg: String) = instance.debug(tag, msg)

        fun info(tag: String, msg: String) = instance.info(tag, msg)

        fun i(tag: String, msg: String) = instance.info(tag, msg)

        fun warn(tag: String, msg: String) = instance.warn(tag, msg)

        fun error(tag: String, msg: String) = instance.error(tag, msg)

        fun e(tag: String, msg: String) = instance.error(tag, msg)
    }
}

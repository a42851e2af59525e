/*
 * Routes tag-and-message logging to the platform log at debug, info and error level; log and e are
 * aliases for info and error.
 */
package com.obralix.lark.emm.impl.clipboard.dependency

import com.ss.android.lark.log.Log

interface ScsLogger2 {
    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun info(tag: String, message: String) {
        Log.i(tag, message)
    }

    fun error(tag: String, message: String) {
        Log.e(tag, message)
    }

    fun log(tag: String, message: String) = info(tag, message)

    fun e(tag: String, message: String) = error(tag, message)
}

/*
 * Sends info and error lines to the Android log under one fixed tag, with the caller's tag put
 * before the message; logInfo and logError only forward.
 */
package com.ss.android.vc.irtc

import android.util.Log

/** The RTC log, under the engine's tag. */
object KeyboardContext {
    private const val TAG = "VcRtc"

    @JvmStatic
    fun info(tag: String, msg: String?) {
        Log.i(TAG, "$tag $msg")
    }

    @JvmStatic
    fun error(tag: String, msg: String?) {
        Log.e(TAG, "$tag $msg")
    }

    @JvmStatic
    fun logInfo(tag: String, msg: String?) = info(tag, msg)

    @JvmStatic
    fun logError(tag: String, msg: String?) = error(tag, msg)
}

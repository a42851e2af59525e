/*
 * Thin wrapper over Log: single-argument info and warn use the ImSdk tag, the two-argument
 * overloads take a caller tag, and error always needs one.
 */
package com.ss.android.lark.im.sdk

import com.ss.android.lark.log.Log

/**
 * IM SDK内部的日志类
 */
object ImSdkLogger {

    private const val TAG = "ImSdk"

    fun info(message: String) {
        Log.i(TAG, message)
    }

    fun info(tag: String, message: String) {
        Log.i(tag, message)
    }

    fun warn(message: String) {
        Log.w(TAG, message)
    }

    fun warn(tag: String, message: String) {
        Log.w(tag, message)
    }

    fun error(tag: String, message: String) {
        Log.e(tag, message)
    }
}

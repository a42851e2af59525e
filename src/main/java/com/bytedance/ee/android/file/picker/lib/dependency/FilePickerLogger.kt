/*
 * Sends the file picker's error, warning and debug messages to the app's log, all under the one
 * tag held in TAG.
 */
package com.bytedance.ee.android.file.picker.lib.dependency

import com.ss.android.lark.log.Log

/** The file picker's log, under one tag. */
object FilePickerLogger {
    private const val TAG = "FilePicker"

    @JvmStatic
    fun error(message: String) {
        Log.e(TAG, message)
    }

    @JvmStatic
    fun warn(message: String) {
        Log.w(TAG, message)
    }

    @JvmStatic
    fun debug(message: String) {
        Log.d(TAG, message)
    }
}

package com.ss.android.lark.calendar.arch.logger

import com.ss.android.lark.log.Log

/**
 * The log of the calendar's architecture pieces.
 */
object CalendarArchLogger {
    fun logError(tag: String, message: String) {
        Log.e(tag, message)
    }
}

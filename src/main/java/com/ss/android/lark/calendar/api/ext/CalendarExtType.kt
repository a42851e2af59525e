package com.ss.android.lark.calendar.api.ext

/**
 * The kinds of extensions that other modules add to the calendar.
 */
enum class CalendarExtType {
    TODAY_EVENT_DATA_REQUESTER
}

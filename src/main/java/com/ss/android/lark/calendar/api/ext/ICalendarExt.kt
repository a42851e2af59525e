package com.ss.android.lark.calendar.api.ext

/**
 * A module's extensions to the calendar, found through the service loader.
 */
interface ICalendarExt {
    /** The module's extensions of a kind; none when it adds none of that kind. */
    fun getExtensions(type: CalendarExtType): List<Any>
}

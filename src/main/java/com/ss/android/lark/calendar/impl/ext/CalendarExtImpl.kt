/*
 * Supplies the calendar's own extensions, by type, to the service loader's extension lookup.
 */
package com.ss.android.lark.calendar.impl.ext

import com.ss.android.lark.calendar.api.ext.CalendarExtType
import com.ss.android.lark.calendar.api.ext.ICalendarExt
import com.ss.android.lark.calendar.impl.features.todayevent.model.CalendarTodayEventRequester

/**
 * The calendar's own extensions: the requester of today's calendar events.
 */
class CalendarExtImpl : ICalendarExt {
    /**
     * With no else branch, this when must cover every CalendarExtType; each call returns a new
     * list.
     */
    override fun getExtensions(type: CalendarExtType): List<Any> = when (type) {
        CalendarExtType.TODAY_EVENT_DATA_REQUESTER -> listOf(CalendarTodayEventRequester.Factory)
    }
}

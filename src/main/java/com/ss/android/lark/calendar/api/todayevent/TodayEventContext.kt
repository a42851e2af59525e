package com.ss.android.lark.calendar.api.todayevent

/**
 * What the cards of today's events are shown in: the calendar they are tracked under.
 */
class TodayEventContext(val calendarInfo: CalendarInfo?) {
    /** A calendar, by id. */
    class CalendarInfo(val id: String)
}

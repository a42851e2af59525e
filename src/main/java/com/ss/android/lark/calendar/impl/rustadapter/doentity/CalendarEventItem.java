package com.ss.android.lark.calendar.impl.rustadapter.doentity;

/**
 * An entry of a list of events: the event it shows.
 */
public class CalendarEventItem {
    private final CalendarEvent calendarEvent;

    public CalendarEventItem(CalendarEvent calendarEvent) {
        this.calendarEvent = calendarEvent;
    }

    public CalendarEvent getCalendarEvent() {
        return calendarEvent;
    }
}

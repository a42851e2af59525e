package com.ss.android.lark.calendar.impl.rustadapter.doentity;

/**
 * A calendar of the user's lists; callers read no field of it yet.
 */
public class CalendarRecord {
}

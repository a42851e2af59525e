package com.ss.android.lark.calendar.impl.framework.event

/**
 * The event that the meeting notes document of [token] was shared with an event's attendees,
 * sent on the app's event bus.
 */
data class CalendarPushFlows(val token: String)

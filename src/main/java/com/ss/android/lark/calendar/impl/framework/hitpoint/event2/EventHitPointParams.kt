package com.ss.android.lark.calendar.impl.framework.hitpoint.event2

/**
 * What the analytics events of an event instance say of it.
 */
class EventHitPointParams(val eventId: String, val calendarId: String, val originalTime: Long, val isRecurring: Boolean)

package com.ss.android.lark.calendar.api.entity

/**
 * How the user stands to the event shown: one of its attendees, or someone who has not joined it.
 */
enum class CalendarEventType {
    JOINED_EVENT,
    NOT_JOIN_EVENT
}

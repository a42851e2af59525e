package com.ss.android.lark.calendar.impl.features.events.detail.checkin

/**
 * The check-in link of an event instance, with what the link's text says of the event.
 */
data class CheckInLinkInfo(
    val checkInUrl: String,
    val eventSummary: String,
    val eventTime: String,
    val organizerName: String,
    val rrule: String
)

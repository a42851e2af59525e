package com.ss.android.lark.calendar.impl.features.events.detail.checkin

/** How many attendees have checked in of how many, and the page that lists them. */
data class CheckInStatsState(val eventCheckInNum: Int, val eventCheckInTotal: Int, val url: String)

package com.ss.android.lark.calendar.impl.features.calendarview.main.viewmodel

/**
 * The days that a calendar view shows, from [startDay] to [endDay] (Julian days).
 */
data class ViewRangeChangedEvent(val startDay: Int, val endDay: Int)

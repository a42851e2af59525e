package com.ss.android.lark.calendar.impl.features.calendarview.entity

import com.ss.android.lark.calendar.impl.rustadapter.doentity.CalendarEventInstance

/**
 * An event instance as its chip in the calendar's views shows it.
 */
class EventChipViewData(val instance: CalendarEventInstance)

package com.ss.android.lark.calendar.impl.features.calendarview.daysview.common.event

import com.bytedance.lark.pb.calendar.v1.Calendar
import com.bytedance.lark.pb.calendar.v1.SkinSetting

/**
 * The bindings of DayEventBinding called with the holder as an argument.
 */
fun bindFillStyle(dayEventHolder: DayEventHolder, skinType: SkinSetting.SkinType, showPastEventsMask: Boolean) =
    dayEventHolder.bindFillStyle(skinType, showPastEventsMask)

fun bindCalendarRange(dayEventHolder: DayEventHolder, calendar: Calendar?, primaryCalendar: Calendar?) =
    dayEventHolder.bindCalendarRange(calendar, primaryCalendar)

/** Binds the calendars with the subtitle, and shows or hides the holder's cell. */
fun bindCalendarRangeWithFlag(dayEventHolder: DayEventHolder, calendar: Calendar?, primaryCalendar: Calendar?, setItemVisible: Boolean) {
    dayEventHolder.bindCalendarRangeWithFlag(calendar, primaryCalendar, setItemVisible)
    dayEventHolder.renderer.setVisible(setItemVisible)
}

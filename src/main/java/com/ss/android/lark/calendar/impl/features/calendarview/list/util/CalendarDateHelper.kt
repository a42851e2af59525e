package com.ss.android.lark.calendar.impl.features.calendarview.list.util

import com.ss.android.lark.calendar.impl.features.calendarview.CalendarDate
import java.util.Calendar

/**
 * Date arithmetic of the list view.
 */
object CalendarDateHelper {
    /** [date] moved by [months] months (to the month's last day when it is shorter), as a new date. */
    fun addMonths(date: CalendarDate, months: Int): CalendarDate {
        val calendar = date.toCalendar()
        calendar.add(Calendar.MONTH, months)
        return CalendarDate(date.timeZone).setTimeInMillis(calendar.timeInMillis)
    }
}

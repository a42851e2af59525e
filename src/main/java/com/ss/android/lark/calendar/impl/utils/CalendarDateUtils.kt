package com.ss.android.lark.calendar.impl.utils

import com.ss.android.lark.calendar.impl.features.calendarview.CalendarDate
import com.ss.android.lark.calendar.impl.rustadapter.doentity.CalendarSetting
import java.util.Calendar

/**
 * Date arithmetic of the month pages of the calendar. A month's grid runs from the first day of
 * the week that holds the 1st to the last day of the week that holds the month's last day.
 */
object CalendarDateUtils {
    /** The first date of the grid of the month [monthOffset] months from [date]'s month. */
    fun offsetDate(date: CalendarDate, monthOffset: Int): CalendarDate {
        return getFirstDateOfMonthInGrid(monthOf(date, monthOffset), Calendar.getInstance(date.timeZone).firstDayOfWeek)
    }

    /** The last date of the grid of the month [monthOffset] months from [date]'s month. */
    fun offsetDate(date: CalendarDate, pageStart: CalendarDate, monthOffset: Int): CalendarDate {
        return getLastDateOfMonthInGrid(monthOf(date, monthOffset), Calendar.getInstance(date.timeZone).firstDayOfWeek)
    }

    /** The first day of the week ([firstDayOfWeek], a Calendar weekday) that holds the 1st of [date]'s month. */
    fun getFirstDateOfMonthInGrid(date: CalendarDate, firstDayOfWeek: Int): CalendarDate {
        val calendar = date.toCalendar()
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        val back = (calendar.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7
        calendar.add(Calendar.DAY_OF_MONTH, -back)
        return CalendarDate(date.timeZone).setTimeInMillis(calendar.timeInMillis)
    }

    /** The last day of the week ([firstDayOfWeek], a Calendar weekday) that holds the last day of [date]'s month. */
    fun getLastDateOfMonthInGrid(date: CalendarDate, firstDayOfWeek: Int): CalendarDate {
        val calendar = date.toCalendar()
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
        val forward = (firstDayOfWeek + 6 - calendar.get(Calendar.DAY_OF_WEEK) + 7) % 7
        calendar.add(Calendar.DAY_OF_MONTH, forward)
        return CalendarDate(date.timeZone).setTimeInMillis(calendar.timeInMillis)
    }

    fun getFirstDateOfMonthInGrid(date: CalendarDate, firstDayOfWeek: CalendarSetting.DayOfWeek): CalendarDate =
        getFirstDateOfMonthInGrid(date, firstDayOfWeek.number)

    fun getLastDateOfMonthInGrid(date: CalendarDate, firstDayOfWeek: CalendarSetting.DayOfWeek): CalendarDate =
        getLastDateOfMonthInGrid(date, firstDayOfWeek.number)

    private fun monthOf(date: CalendarDate, monthOffset: Int): CalendarDate {
        val calendar = date.toCalendar()
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        calendar.add(Calendar.MONTH, monthOffset)
        return CalendarDate(date.timeZone).setTimeInMillis(calendar.timeInMillis)
    }
}

/*
 * Turns one stored Julian day into day ranges for the anchor page and its two neighbours, built
 * from CalendarDateUtils offsets of -1, 0 and 1. setDay must be called first, so that the shared
 * CalendarDate holds the anchor day that both getters read.
 */
package com.ss.android.lark.calendar.impl.features.calendarview.cache.range

import com.ss.android.lark.calendar.impl.features.calendarview.CalendarDate
import com.ss.android.lark.calendar.impl.utils.CalendarDateUtils

class CalendarPageRangeProvider : PageRangeProvider {

    private var calendarDate: CalendarDate = CalendarDate()

    override fun setDay(day: Int) {
        calendarDate.julianDay = day
    }

    override fun getRanges(): Array<DayRange> {
        // bind
        val current = CalendarDateUtils.offsetDate(calendarDate, 0)
        val currentTarget = CalendarDateUtils.offsetDate(
            calendarDate, current, 0
        )
        // before
        val before = CalendarDateUtils.offsetDate(
            calendarDate, -1
        )
        val beforeTarget = CalendarDateUtils.offsetDate(
            calendarDate, before, -1
        )
        // after
        val after = CalendarDateUtils.offsetDate(
            calendarDate, 1
        )
        val afterTarget = CalendarDateUtils.offsetDate(
            calendarDate, after, 1
        )

        val beforeRange = DayRange(before.julianDay, beforeTarget.julianDay)
        val currentRange = DayRange(current.julianDay, currentTarget.julianDay)
        val afterRange = DayRange(after.julianDay, afterTarget.julianDay)
        // The array is ordered current, after, before rather than by date, so index 0 is always
        // the anchor's own range.
        return arrayOf(currentRange, afterRange, beforeRange)
    }

    override fun getNeighborRange(): DayRange {
        val before = CalendarDateUtils.offsetDate(calendarDate, -1)
        val after = CalendarDateUtils.offsetDate(calendarDate, 1)
        val afterTarget = CalendarDateUtils.offsetDate(calendarDate, after, 1)
        // Runs from the start of the previous range to the end of the next one, so a single
        // DayRange covers all three pages.
        return DayRange(before.julianDay, afterTarget.julianDay)
    }

}

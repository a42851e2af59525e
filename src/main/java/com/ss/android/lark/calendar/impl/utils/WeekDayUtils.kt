package com.ss.android.lark.calendar.impl.utils

import com.bytedance.lark.pb.calendar.v1.DayOfWeek

/**
 * Weeks as numbers: week n holds the seven Julian days that start on the week start day, so two
 * days share a week number exactly when they lie in the same week.
 */
object WeekDayUtils {
    /** The week holding [julianDay]. */
    fun weekOfDay(julianDay: Int, weekStartDay: DayOfWeek): Int =
        Math.floorDiv(julianDay + 1 - (weekStartDay.value - 1), 7)

    fun firstDayOfWeek(week: Int, weekStartDay: DayOfWeek): Int = week * 7 - 1 + (weekStartDay.value - 1)

    fun lastDayOfWeek(week: Int, weekStartDay: DayOfWeek): Int = firstDayOfWeek(week, weekStartDay) + 6
}

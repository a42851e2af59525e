/*
 * Holds a start and end day privately and exposes them only as a new mutable DayRange.
 */
package com.ss.android.lark.calendar.impl.features.calendarview.cache.range

data class RangeInfoVal(
    private val startDay: Int,
    private val endDay: Int
) {

    fun toRange(): DayRange {
        return DayRange(
            startDay = startDay,
            endDay = endDay
        )
    }
}

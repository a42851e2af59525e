/*
 * Represents an inclusive span of Julian days with containment, overlap and union helpers. A zero
 * bound means unset, so clear() leaves the range empty.
 */
package com.ss.android.lark.calendar.impl.features.calendarview.cache.range

import kotlin.math.max
import kotlin.math.min

data class DayRange(
    var startDay: Int = 0,
    var endDay: Int = 0
) {

    fun contains(subRange: DayRange): Boolean {
        return subRange.startDay >= startDay && subRange.endDay <= endDay
    }

    fun overlaps(other: DayRange): Boolean {
        // Bounds are inclusive: [5, 10] and [10, 12] overlap because 10 <= 10 and 12 >= 5.
        return !isEmpty() && !other.isEmpty() && other.startDay <= endDay && other.endDay >= startDay
    }

    fun clear() {
        startDay = 0
        endDay = 0
    }

    fun isEmpty(): Boolean {
        // For example, [0, 7] and [9, 4] are both empty.
        return startDay == 0 || endDay == 0 || startDay > endDay
    }

    override fun equals(other: Any?): Boolean {
        if (other is DayRange) {
            return other.startDay == startDay && other.endDay == endDay
        }
        return super.equals(other)
    }

    override fun hashCode(): Int {
        // Equal ranges give equal sums, which keeps hashCode consistent with equals.
        return startDay + endDay * 2
    }

    override fun toString(): String {
        return "[$startDay, $endDay]"
    }

    companion object {
        fun union(rangeA: DayRange, rangeB: DayRange): DayRange {
            return DayRange(
                startDay = min(rangeA.startDay, rangeB.startDay),
                endDay = max(rangeA.endDay, rangeB.endDay)
            )
        }
    }

}

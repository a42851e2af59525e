package com.ss.android.lark.calendar

import com.ss.android.lark.calendar.impl.features.calendarview.cache.range.CalendarPageRangeProvider
import com.ss.android.lark.calendar.impl.features.calendarview.cache.range.DayRange
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The month pages' day ranges around a day (no caller: run directly). */
@RunWith(RobolectricTestRunner::class)
class PageRangeProviderTest {
    @Test
    fun aDaysPagesAreTheWholeWeekGridsOfItsMonthAndTheMonthsAround() {
        val provider = CalendarPageRangeProvider()
        provider.setDay(2461056) // 2026-01-15
        // January (Sun 2025-12-28 to Sat 01-31), February (02-01 to 02-28), December (11-30 to 2026-01-03).
        assertEquals(listOf(DayRange(2461038, 2461072), DayRange(2461073, 2461100), DayRange(2461010, 2461044)), provider.getRanges().toList())
        assertEquals(DayRange(2461010, 2461100), provider.getNeighborRange())
    }
}

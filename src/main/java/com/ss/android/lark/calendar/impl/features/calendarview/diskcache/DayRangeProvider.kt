/*
 * Declares a source that hands out its day ranges as a list.
 */
package com.ss.android.lark.calendar.impl.features.calendarview.diskcache

import com.bytedance.covode.number.Covode

interface DayRangeProvider {
    companion object {
        init {
            Covode.recordClassIndex(68085)
        }
    }

    fun getDayRanges(): List<DayRange>
}

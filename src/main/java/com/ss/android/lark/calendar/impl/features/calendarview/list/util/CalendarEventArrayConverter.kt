package com.ss.android.lark.calendar.impl.features.calendarview.list.util

import android.util.SparseArray
import com.bytedance.lark.pb.calendar.v1.CalendarEventInstance
import com.ss.android.lark.calendar.impl.features.calendarview.daysview.common.InstanceSorter

/**
 * Puts instances under each day from [startDay] to [endDay] that they cover, in the order events
 * are shown; every day of the range gets a list, empty when it has no events.
 */
object CalendarEventArrayConverter {
    fun convert(instances: List<CalendarEventInstance>, startDay: Int, endDay: Int): SparseArray<List<CalendarEventInstance>> {
        val result = SparseArray<List<CalendarEventInstance>>()
        val sorted = instances.sortedWith(InstanceSorter.comparator)
        for (day in startDay..endDay) {
            result.put(day, sorted.filter { day in (it.start_day ?: 0)..(it.end_day ?: 0) })
        }
        return result
    }
}

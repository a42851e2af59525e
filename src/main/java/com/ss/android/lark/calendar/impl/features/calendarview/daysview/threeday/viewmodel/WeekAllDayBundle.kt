package com.ss.android.lark.calendar.impl.features.calendarview.daysview.threeday.viewmodel

import com.bytedance.lark.pb.calendar.v1.CalendarEventInstance
import com.ss.android.lark.calendar.impl.features.calendarview.daysview.common.event.DayEventHolder

/**
 * The all-day events of the week that starts on [weekFirstDay], in their given order, each on the
 * first row that is free over its days within the week.
 */
class WeekAllDayBundle(instances: List<CalendarEventInstance>, val weekFirstDay: Int) {
    class Item(instance: CalendarEventInstance, override val firstDay: Int, override val lastDay: Int, override val row: Int) :
        DayEventHolder(instance), InstanceDisplayItem

    val allDayEvents: List<InstanceDisplayItem>

    init {
        val rowsEnd = ArrayList<Int>()
        allDayEvents = instances.map {
            val first = maxOf(it.start_day ?: weekFirstDay, weekFirstDay)
            val last = minOf(it.end_day ?: first, weekFirstDay + 6)
            var row = rowsEnd.indexOfFirst { end -> end < first }
            if (row < 0) {
                row = rowsEnd.size
                rowsEnd.add(last)
            } else {
                rowsEnd[row] = last
            }
            Item(it, first, last, row)
        }
    }

    /** The events that show on [day]. */
    fun eventsOf(day: Int): List<DayEventHolder> =
        allDayEvents.filter { day in it.firstDay..it.lastDay }.map { it as DayEventHolder }
}

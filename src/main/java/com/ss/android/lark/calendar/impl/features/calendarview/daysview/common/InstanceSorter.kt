package com.ss.android.lark.calendar.impl.features.calendarview.daysview.common

import com.bytedance.lark.pb.calendar.v1.CalendarEventInstance

/**
 * The order events are shown in: by start, the longer first, then by title.
 */
object InstanceSorter {
    val comparator: Comparator<CalendarEventInstance> = compareBy<CalendarEventInstance> { it.start_time ?: 0L }
        .thenByDescending { it.end_time ?: 0L }
        .thenBy { it.summary ?: "" }

    /** All-day events: by first day, the one over more days first, then by title. */
    val allDayComparator: Comparator<CalendarEventInstance> = compareBy<CalendarEventInstance> { it.start_day ?: 0 }
        .thenByDescending { it.end_day ?: 0 }
        .thenBy { it.summary ?: "" }
}

package com.ss.android.lark.calendar.impl.features.todayevent.model

import com.bytedance.lark.pb.calendar.v1.CalendarEvent
import com.bytedance.lark.pb.calendar.v1.CalendarEventInstance
import com.ss.android.lark.calendar.api.todayevent.data.TodayEventItem
import com.ss.android.lark.calendar.api.todayevent.data.TodayEventType

/**
 * The card of one of today's calendar events, ordered by its start time (milliseconds). The
 * grouping flags are set once the cards are sorted.
 */
class CalendarScheduleItem(
    val event: CalendarEvent,
    val instance: CalendarEventInstance,
    type: TodayEventType,
    val title: String,
    val subtitle: String,
    val timeText: String
) : TodayEventItem(instance.event_id ?: "", type, (instance.start_time ?: 0L) * 1000) {
    val eventId: String
        get() = instance.event_id ?: ""

    val startTime: Long
        get() = sortKey

    val isAllDay: Boolean
        get() = instance.is_all_day == true

    val isPinned: Boolean = false

    /** An all-day card shows no time, so its title may take the place of the time. */
    val isTimeVisible: Boolean = !isAllDay

    var isFirstInStartTimeGroup: Boolean = false

    var isFirstInGroup: Boolean = false
}

package com.ss.android.lark.calendar.impl.features.common.utils.event

import com.bytedance.lark.pb.calendar.v1.CalendarEvent as PbCalendarEvent
import com.bytedance.lark.pb.calendar.v1.CalendarEventInstance
import com.ss.android.lark.calendar.impl.rustadapter.doentity.CalendarEvent

/**
 * The key that one occurrence of an event is known by (its layout's id too): the event's key, the
 * occurrence's original time and its start, in seconds. An event gives the key of the occurrence
 * that it starts.
 */
object EventIdentity {
    fun getInstanceKey(instance: CalendarEventInstance): String =
        key(instance.key, instance.original_time ?: 0L, instance.start_time ?: 0L)

    fun getRustEventKey(event: CalendarEvent): String = key(event.key, event.originalTime, event.startTime)

    fun getEventKey(event: PbCalendarEvent): String = key(event.key, event.original_time ?: 0L, event.start_time ?: 0L)

    private fun key(key: String?, originalTime: Long, startTime: Long) = "${key}_${originalTime}_$startTime"
}

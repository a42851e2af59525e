package com.ss.android.lark.calendar.impl.rustadapter.converter

import com.ss.android.lark.calendar.impl.rustadapter.doentity.CalendarEventInstance
import com.bytedance.lark.pb.calendar.v1.Calendar as PbCalendar
import com.bytedance.lark.pb.calendar.v1.CalendarEventInstance as PbCalendarEventInstance

/**
 * Turns the Rust SDK's event instances into the calendar pages' ones.
 */
object CalendarEventInstanceConverter {
    fun getCalendarEventInstance(instance: PbCalendarEventInstance): CalendarEventInstance {
        return CalendarEventInstance().apply {
            eventId = instance.event_id
            calendarId = instance.calendar_id
            key = instance.key
            originalTime = instance.original_time ?: 0L
            startTime = instance.start_time ?: 0L
            endTime = instance.end_time ?: 0L
            isAllDay = instance.is_all_day == true
            summary = instance.summary
        }
    }

    /** The calendars that the pages get from the Rust SDK are its own messages already. */
    fun getPbCalendar(calendar: PbCalendar): PbCalendar = calendar
}

package com.ss.android.lark.calendar.impl.features.events.detail2.main.model

import com.bytedance.lark.pb.calendar.v1.Calendar
import com.ss.android.lark.calendar.api.entity.CalendarEventType
import com.ss.android.lark.calendar.api.entity.EventDetailSource
import com.ss.android.lark.calendar.impl.rustadapter.doentity.CalendarEvent
import com.ss.android.lark.calendar.impl.rustadapter.doentity.CalendarEventInstance
import com.bytedance.lark.pb.calendar.v1.CalendarEvent as PbCalendarEvent

/**
 * What the event detail page shows: the event as the SDK gives it with its calendar, the event and
 * the occurrence as the pages hold them, where the page was opened from, how the user stands to
 * the event, and the meeting chat it was opened from, if any.
 */
class EventDetailModel(
    private val source: EventDetailSource,
    private val eventData: EventDetailData?,
    private val event: CalendarEvent?,
    private val instance: CalendarEventInstance?,
    private val eventType: CalendarEventType = CalendarEventType.JOINED_EVENT,
    private val meetingChatId: String? = null
) {
    fun getSource(): EventDetailSource = source

    fun getEventData(): EventDetailData? = eventData

    fun getEvent(): CalendarEvent? = event

    fun getInstance(): CalendarEventInstance? = instance

    fun getEventType(): CalendarEventType = eventType

    fun getMeetingChatId(): String? = meetingChatId
}

/** The event as the SDK gives it, and its calendar. */
class EventDetailData(private val event: PbCalendarEvent?, private val calendar: Calendar?) {
    fun getEvent(): PbCalendarEvent? = event

    fun getCalendar(): Calendar? = calendar
}

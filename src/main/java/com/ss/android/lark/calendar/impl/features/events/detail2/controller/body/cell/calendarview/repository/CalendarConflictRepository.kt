package com.ss.android.lark.calendar.impl.features.events.detail2.controller.body.cell.calendarview.repository

import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.calendar.v1.Calendar
import com.bytedance.lark.pb.calendar.v1.CalendarEvent
import com.bytedance.lark.pb.calendar.v1.CalendarEventInstance
import com.bytedance.lark.pb.calendar.v1.GetAllCalendarsRequest
import com.bytedance.lark.pb.calendar.v1.GetAllCalendarsResponse
import com.bytedance.lark.pb.calendar.v1.GetDayInstancesForEventConflictRequest
import com.bytedance.lark.pb.calendar.v1.GetDayInstancesForEventConflictResponse
import com.bytedance.lark.pb.calendar.v1.GetInstancesLayoutRequest
import com.bytedance.lark.pb.calendar.v1.GetInstancesLayoutResponse
import com.ss.android.lark.calendar.impl.features.calendarview.CalendarDate
import com.ss.android.lark.sdk.SdkSender

/**
 * The conflict view's requests to the Rust SDK: the user's calendars, the day of an event's
 * conflict (by the event's ids, by the event itself or by a meeting chat), and where the day's
 * instances lie in the day view.
 */
object CalendarConflictRepository {
    /** The user's calendars by id; none when the request fails. */
    fun getCalendars(): Map<String, Calendar> =
        SdkSender.syncSendMayError(Command.GET_ALL_CALENDARS, GetAllCalendarsRequest.Builder()) { GetAllCalendarsResponse.ADAPTER.decode(it) }
            .data?.calendars ?: emptyMap()

    fun getDayInstancesForEventConflict(event: CalendarEvent, timezone: String): SdkSender.SdkResponse<GetDayInstancesForEventConflictResponse> {
        val builder = GetDayInstancesForEventConflictRequest.Builder()
            .calendar_id(event.calendar_id).key(event.key).original_time(event.original_time).timezone(timezone)
        return conflict(Command.GET_DAY_INSTANCES_FOR_EVENT_CONFLICT, builder)
    }

    fun getDayInstancesForEventConflictWithEvent(event: CalendarEvent): SdkSender.SdkResponse<GetDayInstancesForEventConflictResponse> =
        conflict(Command.GET_DAY_INSTANCES_FOR_EVENT_CONFLICT, GetDayInstancesForEventConflictRequest.Builder().event(event))

    fun getMeetingConflict(chatId: String): SdkSender.SdkResponse<GetDayInstancesForEventConflictResponse> =
        conflict(Command.GET_MEETING_EVENT_CONFLICT, GetDayInstancesForEventConflictRequest.Builder().chat_id(chatId))

    /** Where [instances] lie on the day of [date], in its time zone. */
    fun getInstancesLayout(instances: List<CalendarEventInstance>?, date: CalendarDate, event: CalendarEvent?): SdkSender.SdkResponse<GetInstancesLayoutResponse> {
        val builder = GetInstancesLayoutRequest.Builder().instances(instances ?: emptyList()).day(date.julianDay).timezone(date.timeZone.id)
        return SdkSender.syncSendMayError(Command.GET_INSTANCES_LAYOUT, builder) { GetInstancesLayoutResponse.ADAPTER.decode(it) }
    }

    private fun conflict(command: Command, builder: GetDayInstancesForEventConflictRequest.Builder) =
        SdkSender.syncSendMayError(command, builder) { GetDayInstancesForEventConflictResponse.ADAPTER.decode(it) }
}

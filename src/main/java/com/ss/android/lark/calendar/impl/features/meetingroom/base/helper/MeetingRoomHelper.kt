package com.ss.android.lark.calendar.impl.features.meetingroom.base.helper

import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.calendar.v1.CheckResourcesConflictRequest
import com.bytedance.lark.pb.calendar.v1.CheckResourcesConflictResponse
import com.ss.android.lark.calendar.impl.rustadapter.doentity.CalendarEventAttendee
import com.ss.android.lark.log.Log
import com.ss.android.lark.sdk.SdkSender

/**
 * The meeting rooms of events: which of them are already booked at an event's time.
 */
class MeetingRoomHelper private constructor() {
    /** Meeting rooms, by attendee. */
    class Rooms(val rooms: List<CalendarEventAttendee>)

    fun fromAttendees(attendees: List<CalendarEventAttendee>): Rooms = Rooms(attendees.filter { it.isResource })

    /**
     * Asks the server which of [rooms] are booked between [startTime] and [endTime] (seconds) by
     * other events than [eventId]'s instance at [originalTime]; null when none is, or the server
     * can't tell.
     */
    fun checkRooms(rooms: Rooms, startTime: Long, endTime: Long, eventId: String?, originalTime: Long, roomQuery: RoomQuery?): Rooms? {
        if (rooms.rooms.isEmpty()) {
            return null
        }
        val builder = CheckResourcesConflictRequest.Builder()
            .resource_calendar_ids(rooms.rooms.mapNotNull { it.attendeeCalendarId })
            .start_time(startTime)
            .end_time(endTime)
            .event_id(eventId ?: "")
            .original_time(originalTime)
            .rrule(roomQuery?.rrule ?: "")
        val response = SdkSender.syncSendMayError(Command.CHECK_RESOURCES_CONFLICT, builder) { CheckResourcesConflictResponse.ADAPTER.decode(it) }
        val conflicting = response.data?.conflict_calendar_ids
        if (conflicting == null) {
            Log.e(TAG, "checkRooms failed: ${response.error?.debugMsg}")
            return null
        }
        val busy = rooms.rooms.filter { it.attendeeCalendarId in conflicting }
        return if (busy.isEmpty()) null else Rooms(busy)
    }

    companion object {
        private const val TAG = "MeetingRoomHelper"
        val shared = MeetingRoomHelper()
    }
}

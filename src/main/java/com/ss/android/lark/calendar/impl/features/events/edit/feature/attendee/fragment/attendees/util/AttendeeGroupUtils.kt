package com.ss.android.lark.calendar.impl.features.events.edit.feature.attendee.fragment.attendees.util

import com.ss.android.lark.calendar.impl.features.events.edit.feature.attendee.fragment.attendees.model.store.AttendeeData
import com.ss.android.lark.calendar.impl.rustadapter.doentity.CalendarEventAttendee
import com.ss.android.lark.calendar.impl.rustadapter.service.CalendarRustService

/**
 * The members of the group chats that attend an event.
 */
object AttendeeGroupUtils {
    /** The members of each group, by group id, as attendees; a group whose members can't be had has none. */
    suspend fun loadGroupAttendees(groupIds: List<String>): Map<String, List<AttendeeData>> {
        if (groupIds.isEmpty()) {
            return emptyMap()
        }
        return groupIds.associateWith { groupId ->
            val response = CalendarRustService.getAttendeesByChatterIds(listOf(groupId)).await()
            val attendees = response.data?.attendees ?: return@associateWith emptyList()
            attendees.map { AttendeeData(it.attendee_calendar_id.orEmpty(), CalendarEventAttendee().apply { attendeeCalendarId = it.attendee_calendar_id; displayName = it.display_name; isResource = it.is_resource == true }) }
        }
    }
}

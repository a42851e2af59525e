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
        val response = CalendarRustService.getAttendeesByChatterIds(groupIds).await()
        val attendees = response.data?.attendees ?: return groupIds.associateWith { emptyList() }
        return groupIds.associateWith { groupId ->
            attendees.map { AttendeeData(groupId, CalendarEventAttendee().apply { attendeeCalendarId = groupId }) }
        }
    }
}

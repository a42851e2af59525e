/*
 * Loads the member attendees of each group, using the map's keys as the group ids; the map's
 * values are not used.
 */
package com.ss.android.lark.calendar.impl.features.events.edit.feature.attendee.manager

import com.ss.android.lark.calendar.impl.features.events.edit.feature.attendee.fragment.attendees.model.store.AttendeeData
import com.ss.android.lark.calendar.impl.features.events.edit.feature.attendee.fragment.attendees.util.AttendeeGroupUtils

internal suspend fun groupAttendeesLoadLambda(groupsMap: Map<String, AttendeeData>): Map<String, List<AttendeeData>> {
    return AttendeeGroupUtils.loadGroupAttendees(groupsMap.keys.toList())
}

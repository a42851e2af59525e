package com.ss.android.lark.calendar.impl.features.events.edit.feature.meeting

import com.ss.android.lark.calendar.impl.features.events.edit.data.UIVisibility
import com.ss.android.lark.calendar.impl.rustadapter.doentity.CalendarEventAttendee

/**
 * What the event editor's meeting-room row shows: whether it is shown and editable, and the rooms.
 */
data class CalendarPushFlows(
    val visibility: UIVisibility,
    val meetingRooms: List<CalendarEventAttendee>,
    val isDisabled: Boolean
)

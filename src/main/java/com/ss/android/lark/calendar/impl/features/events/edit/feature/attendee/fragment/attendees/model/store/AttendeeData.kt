package com.ss.android.lark.calendar.impl.features.events.edit.feature.attendee.fragment.attendees.model.store

import com.ss.android.lark.calendar.impl.rustadapter.doentity.CalendarEventAttendee

/**
 * An attendee (a user, a group or a meeting room) of the event being edited, by its id.
 */
class AttendeeData(val id: String, val attendee: CalendarEventAttendee)

/*
 * Mutable snapshot of an event's id, times, time zone, locale, attendees, resources and notes.
 * Every field is volatile, so a write on one thread is visible to readers on others, and copy()
 * gives a separate snapshot to pass along.
 */
package com.ss.android.lark.calendar.impl.features.events.edit.feature.inlineai.entity

import com.ss.android.lark.calendar.impl.features.events.edit.feature.attendee.fragment.attendees.model.store.AttendeeData
import com.ss.android.lark.calendar.impl.features.events.edit.feature.notes.model.CurrentNoteInfo
import com.ss.android.lark.calendar.impl.rustadapter.doentity.CalendarEventAttendee

import java.util.TimeZone

open class EventContext {

    @JvmField
    @Volatile
    var eventId: String = ""

    @JvmField
    @Volatile
    var startTime: Long = 0L

    @JvmField
    @Volatile
    var endTime: Long = 0L

    @JvmField
    @Volatile
    var allDay = false

    /**
     * This defaults to the device's zone at the time the object is constructed.
     */
    @JvmField
    @Volatile
    var timeZoneId: String = TimeZone.getDefault().id

    @JvmField
    @Volatile
    var locale: String = ""

    @JvmField
    @Volatile
    var attendeeMap: Map<String, AttendeeData> = mapOf()

    @JvmField
    @Volatile
    var resourceMap: Map<String, AttendeeData> = mapOf()

    @JvmField
    @Volatile
    var attendees: List<CalendarEventAttendee> = emptyList()

    @JvmField
    @Volatile
    var notesInfo: CurrentNoteInfo? = null

    fun getAttendeeIds(): List<String> = attendeeMap.keys.toList()

    fun getAttendeeCalendarIds(): List<String> = attendees.map { it.attendeeCalendarId }

    /**
     * Maps and lists are copied into new collections, but their elements and notesInfo are shared
     * with the source. Fields are read one at a time, so a concurrent writer can leave the copy
     * mixing old and new values.
     */
    fun copy(): EventContext {
        val copy = EventContext()
        copy.eventId = eventId
        copy.startTime = startTime
        copy.endTime = endTime
        copy.allDay = allDay
        copy.timeZoneId = timeZoneId
        copy.locale = locale
        copy.resourceMap = resourceMap.toMap()
        copy.attendeeMap = attendeeMap.toMap()
        copy.attendees = attendees.toList()
        copy.notesInfo = notesInfo
        return copy
    }
}

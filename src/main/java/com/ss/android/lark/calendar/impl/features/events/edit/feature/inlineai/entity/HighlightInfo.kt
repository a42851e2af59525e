/*
 * Mutable flags marking which event fields to highlight, with attendees held as a list where an
 * empty list means none. reset() clears every flag, and copyFrom() overwrites every field from
 * another instance.
 */
package com.ss.android.lark.calendar.impl.features.events.edit.feature.inlineai.entity

import com.ss.android.lark.calendar.impl.rustadapter.doentity.CalendarEventAttendee

class HighlightInfo {

    @JvmField
    var highlightSummary: Boolean = false
    @JvmField
    var highlightStartTime: Boolean = false
    @JvmField
    var highlightEndTime: Boolean = false
    @JvmField
    var highlightRecurrence: Boolean = false
    @JvmField
    var highlightResources: Boolean = false
    @JvmField
    var highlightDescription: Boolean = false
    /**
     * The attendees to highlight, kept as a list rather than a flag; an empty list means no
     * attendee is highlighted.
     */
    @JvmField
    var highlightAttendees : List<CalendarEventAttendee> = emptyList()
    @JvmField
    var highlightNotes  = false

    fun reset() {
        highlightSummary = false
        highlightStartTime = false
        highlightEndTime = false
        highlightRecurrence = false
        highlightResources = false
        highlightDescription = false
        highlightAttendees = emptyList()
        highlightNotes = false
    }

    /**
     * This copies field by field, but the highlightAttendees list is shared with the source rather
     * than duplicated.
     */
    fun copyFrom(info: HighlightInfo) {
        highlightSummary = info.highlightSummary
        highlightStartTime = info.highlightStartTime
        highlightEndTime = info.highlightEndTime
        highlightRecurrence = info.highlightRecurrence
        highlightResources = info.highlightResources
        highlightDescription = info.highlightDescription
        highlightAttendees = info.highlightAttendees
        highlightNotes = info.highlightNotes
    }
}

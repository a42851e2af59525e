package com.ss.android.lark.calendar.impl.features.messagecard.entity.content

import com.bytedance.lark.pb.calendar.v1.CalendarEvent
import java.io.Serializable

/**
 * A shared event as its message card shows it: the event, how many attend, whether the reader
 * joined it and may share it, and whether it conflicts with the reader's other events.
 */
class CalendarInternalContent(
    val calendarEvent: CalendarEvent?,
    val attendeesCount: Int,
    val isJoined: Boolean,
    val isSharable: Boolean,
    val conflictTime: Long,
    val conflictType: ConflictType?
) : Serializable {
    /** How the shared event conflicts with the reader's events. */
    enum class ConflictType {
        NONE,
        RECURRENCE,
        NORMAL
    }
}

package com.ss.android.lark.calendar.impl.features.messagecard.entity.content

import java.io.Serializable

/**
 * A calendar message card of another kind than a shared event: its kind, its content, the RSVP
 * comment it carries, and the chatters it names.
 */
class CalendarInternalGeneralContent(
    val messageType: CalendarMessageType?,
    val calendarCardContent: String?,
    val rsvpCommentCardInfo: String?,
    private val mMessageChatters: Map<String, String>
) : Serializable {
    fun getmMessageChatters(): Map<String, String> = mMessageChatters

    /** The kind of a calendar message card. */
    enum class CalendarMessageType {
        UNKNOWN,
        INVITATION,
        RSVP_COMMENT
    }
}

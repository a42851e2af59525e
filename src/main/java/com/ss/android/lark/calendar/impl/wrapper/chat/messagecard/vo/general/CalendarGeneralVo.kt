/*
 * Adds action rules that depend on the message type to a general calendar card. The message type
 * is read lazily from the nested general content. isActionSupported uses it to choose an allow
 * list for RSVP comment cards or a block list for every other type.
 */
package com.ss.android.lark.calendar.impl.wrapper.chat.messagecard.vo.general

import com.ss.android.lark.biz.im.extension.message_action.MessageActionType
import com.ss.android.lark.calendar.impl.features.messagecard.entity.content.CalendarInternalGeneralContent
import com.ss.android.lark.calendar.impl.wrapper.chat.messagecard.content.CalendarGeneralContent

class CalendarGeneralVo(content: CalendarGeneralContent) : CalendarGeneralBaseVo(content) {

    /**
     * A null message type falls back to UNKNOWN, which is not RSVP_COMMENT, so such cards get the
     * wider block-list rule.
     */
    private val messageTypeLazy = lazy {
        content.calendarInternalGeneralContent.messageType ?: CalendarInternalGeneralContent.CalendarMessageType.UNKNOWN
    }

    private val cardContentLazy = lazy {
        content.calendarInternalGeneralContent.calendarCardContent
    }

    private val rsvpCommentCardLazy = lazy {
        content.calendarInternalGeneralContent.rsvpCommentCardInfo
    }

    private val chattersLazy = lazy {
        content.calendarInternalGeneralContent.getmMessageChatters()
    }

    private fun getMessageType() = messageTypeLazy.value

    fun isRsvpComment() = getMessageType() == CalendarInternalGeneralContent.CalendarMessageType.RSVP_COMMENT

    override fun isActionSupported(actionType: MessageActionType): Boolean {
        // FORWARD passes in both branches, while CHAT_PIN fails in both, because it is missing
        // from the RSVP list and blocked otherwise.
        return if (isRsvpComment()) {
            listOf(
                MessageActionType.DING,
                MessageActionType.ADD_FLAG,
                MessageActionType.ADD_TO_FAVORITE,
                MessageActionType.PIN,
                MessageActionType.MULTI_SELECT,
                MessageActionType.FORWARD,
                MessageActionType.SHORTCUTS
            ).contains(actionType)
        } else {
            !listOf(MessageActionType.CHAT_PIN).contains(actionType)
        }
    }

}

package com.ss.android.lark.calendar.impl.wrapper.chat.messagecard.general

import com.ss.android.lark.biz.im.extension.message_action.MessageActionType

/**
 * Says which actions of the message menu a calendar message card offers; by default, all.
 */
interface MessageActionChecker {
    fun isActionSupported(actionType: MessageActionType): Boolean = true
}

package com.ss.android.lark.chat.chatwindow.chat.message.action

/** Carries out what a message's blocks ask for. */
interface MessageActionHandler {
    /** Opens the replies of a message; source: where the user came from. */
    fun openReplyDetail(messageId: String, source: String)
}

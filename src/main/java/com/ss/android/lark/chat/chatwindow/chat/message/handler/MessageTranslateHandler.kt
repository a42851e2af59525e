package com.ss.android.lark.chat.chatwindow.chat.message.handler

import com.ss.android.lark.chat.chatwindow.biz.component.messagelist.render.cell.MessageCellHandler
import com.ss.android.lark.chat.model.ChatMessage

/** The cell's translations of its messages, and what a tap on one does. */
interface MessageTranslateHandler : MessageCellHandler {
    /** The message's translation, or null when it has none. */
    fun getTranslation(message: ChatMessage<*>): CharSequence?

    fun onTranslationClick(message: ChatMessage<*>)
}

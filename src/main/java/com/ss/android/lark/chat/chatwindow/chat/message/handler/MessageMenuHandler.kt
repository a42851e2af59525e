package com.ss.android.lark.chat.chatwindow.chat.message.handler

import com.ss.android.lark.chat.model.ChatMessage

/** Handles a menu entry (by its key) tapped on a message. */
interface MessageMenuHandler {
    fun onMenuItemClick(message: ChatMessage<*>, key: String)
}

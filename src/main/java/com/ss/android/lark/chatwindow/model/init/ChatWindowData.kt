package com.ss.android.lark.chatwindow.model.init

import com.ss.android.lark.biz.im.api.OpenApp
import com.ss.android.lark.chat.entity.chat.Chat
import com.ss.android.lark.chat.entity.chatter.ChatChatter

/** What a chat window opens with: the chat, the user's membership of it, and the app it belongs to (if any). */
data class ChatWindowData(
    val chatId: String,
    val chat: Chat,
    val chatChatter: ChatChatter? = null,
    val openApp: OpenApp? = null
)

package com.ss.android.lark.tab.service

import com.ss.android.lark.chat.chatwindow.chat.v2.push.ChatPushContainer

/** The tab requests of one chat, as the chat guide asks for them. */
object TabService {
    @JvmStatic
    fun obtain(container: ChatPushContainer, chatId: String) = ChatTabServiceFactory.create(container, chatId)
}

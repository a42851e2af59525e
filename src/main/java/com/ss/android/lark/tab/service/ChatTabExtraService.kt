package com.ss.android.lark.tab.service

import com.ss.android.lark.chat.entity.chat.ChatTabExtra

/** A chat's tab extras: what its tabs show beside their names, such as the pin count. */
interface ChatTabExtraService {
    /** The extras last fetched for [chatId], or null before any fetch. */
    fun getChatTabExtra(chatId: String): ChatTabExtra?

    /** Fetches the extras of [chatId] from the server, waiting for the answer. */
    fun fetchChatTabExtra(chatId: String): ChatTabExtra?
}

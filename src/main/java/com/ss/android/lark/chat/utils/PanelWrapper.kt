package com.ss.android.lark.chat.utils

import com.ss.android.lark.chat.entity.chat.Chat

/** How the chat's panels name the chat to the pages they open. */
object PanelWrapper {
    /** The scene a profile opened from the chat is shown in. */
    @JvmStatic
    fun getProfileScene(chat: Chat?): String = if (chat?.isGroup == true) "group_chat" else "single_chat"
}

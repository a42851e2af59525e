package com.ss.android.lark.chat.chatwindow.chat.newstruct.common

import com.ss.android.lark.chat.entity.chat.Chat

/** Which chats have a pin list. */
object PinPolicy {
    /** Secret chats keep no pins. */
    @JvmStatic
    fun isPinnable(chat: Chat): Boolean = !chat.isSecret
}

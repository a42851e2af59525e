package com.ss.android.lark.chat.utils

import com.ss.android.lark.chat.entity.chat.Chat
import com.ss.android.lark.chat.model.ChatMessage
import com.ss.android.lark.featuregating.api.ChatWindowHost

/** When a message's pin shows. */
object ChatPinUtils {
    /** Pins show in chats that keep them: not in secret chats. */
    @JvmStatic
    fun shouldShowPin(message: ChatMessage<*>, host: ChatWindowHost?, chat: Chat?): Boolean =
        message.isPinned && chat != null && !chat.isSecret
}

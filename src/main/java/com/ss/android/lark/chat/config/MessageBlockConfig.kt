package com.ss.android.lark.chat.config

import com.ss.android.lark.chat.model.ChatMessage

/** Whether a message type shows a block of its cell. */
interface MessageBlockConfig : com.ss.android.lark.chat.context.ChatContext2 {
    fun isBlockShown(message: ChatMessage<*>): Boolean
}

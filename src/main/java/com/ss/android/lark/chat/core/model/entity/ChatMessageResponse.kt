package com.ss.android.lark.chat.core.model.entity

import com.ss.android.lark.chat.entity.message.MessageInfo

/** A page of a chat's messages as the server gave them, and when they were fetched (ms). */
class ChatMessageResponse(val chatId: String?, val messageInfos: List<MessageInfo>, val fetchTime: Long)

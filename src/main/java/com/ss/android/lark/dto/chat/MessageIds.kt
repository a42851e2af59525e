package com.ss.android.lark.dto.chat

/** The ids of messages by their position in the chat. */
class MessageIds(val idsByPosition: Map<Int, String>)

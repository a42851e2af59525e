package com.ss.android.lark.forwardv3.data.services

/** Where a forward to a target is sent: the chat, and for a thread its id and reply mode. */
class ForwardTargetRoute(
    val chatId: String,
    val isThread: Boolean,
    val parentId: String = "",
    val replyInThread: Boolean = false
)

package com.ss.android.lark.forwardv3.messageforward

/**
 * Messages forwarded merged into one. The fields are, in order: the message ids; the merged
 * message's title (senderName); whether a thread is merged (senderId); that thread's id (chatId);
 * whether it is forwarded as a thread reply (threadId); the merged-forward message they were
 * opened from (rootId).
 */
class MergeMessageForwardContent(
    val messageList: List<String>,
    val senderName: String,
    val senderId: Boolean,
    val chatId: String,
    val threadId: Boolean,
    val rootId: String
) : ForwardContent()

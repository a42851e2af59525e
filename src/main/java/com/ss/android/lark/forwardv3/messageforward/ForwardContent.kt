package com.ss.android.lark.forwardv3.messageforward

import com.ss.android.lark.chat.entity.message.MessageParams

/**
 * What is forwarded. Messages (single, merged, one by one) are forwarded by the server; other
 * content is sent as new messages, built by loadMessageParams.
 */
abstract class ForwardContent {
    /** The messages to send for this content; none for messages the server forwards. */
    open suspend fun loadMessageParams(): List<MessageParams.Builder<*, *>> = emptyList()
}

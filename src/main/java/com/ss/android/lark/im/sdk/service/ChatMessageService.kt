package com.ss.android.lark.im.sdk.service

/** The message loads of a chat page. */
interface ChatMessageService {
    /** One load of a chat's messages, scoped to a thread and read from a position when they are set. */
    class LoadRequestBuilder(val chatId: String) {
        var threadId: String? = null
            private set
        var readPosition: Int? = null
            private set

        fun threadId(id: String) = apply { threadId = id }

        fun readPosition(position: Int) = apply { readPosition = position }
    }
}

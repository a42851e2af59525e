package com.ss.android.lark.chat.context

/** What a message block needs to know of the chat it is shown in. */
interface ChatContext2 {
    /** Whether the chat shows its messages as topics (threads) rather than a flat list. */
    fun isThreadMode(): Boolean
}

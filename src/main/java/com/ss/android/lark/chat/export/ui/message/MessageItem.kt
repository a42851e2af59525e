package com.ss.android.lark.chat.export.ui.message

/** Where a message is shown: a quote's detail, a topic group, a thread's detail or a reply in a thread. */
interface MessageItem {
    fun isQuoteDetail(): Boolean = false

    fun isThreadChat(): Boolean = false

    fun isThreadDetail(): Boolean = false

    fun isReplyInThread(): Boolean = false
}

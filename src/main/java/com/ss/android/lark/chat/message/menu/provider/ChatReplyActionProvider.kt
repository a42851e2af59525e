package com.ss.android.lark.chat.message.menu.provider

import com.ss.android.lark.chat.utils.ReplyInThreadUtil

/** The reply entries of the chat window's message menu. */
class ChatReplyActionProvider {
    /** What a menu context tells the reply entries: the page's thread settings. */
    interface ReplyContext {
        fun getThreadConfig(): ReplyInThreadUtil.ThreadConfig?
    }
}

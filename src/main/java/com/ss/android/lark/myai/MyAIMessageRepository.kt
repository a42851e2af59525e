package com.ss.android.lark.myai

import android.os.Bundle
import com.ss.android.lark.myai.export.model.ChatContext

/** What the My AI chat page opens with: the chat bundle and the entry (chat, position, context). */
class MyAIMessageRepository {
    /** Where My AI was entered from. */
    data class EntryInfo(val chatId: String, val position: Int, val chatContext: ChatContext?)

    @Volatile
    var chatBundle: Bundle? = null
        private set

    @Volatile
    var entryInfo: EntryInfo? = null
        private set

    fun bindChatBundle(bundle: Bundle) {
        chatBundle = bundle
    }

    fun updateEntryInfo(chatId: String, position: Int, chatContext: ChatContext?) {
        entryInfo = EntryInfo(chatId, position, chatContext)
    }
}

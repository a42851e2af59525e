package com.ss.android.lark.myai

import android.os.Bundle
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.im.v1.GetMessagesByPositionsRequest
import com.bytedance.lark.pb.im.v1.GetMessagesByPositionsResponse
import com.ss.android.lark.chat.entity.message.Message
import com.ss.android.lark.parser.internal.MessageEntityParser
import com.ss.android.lark.sdk.SdkSender
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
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

    /** The chat's message at the position, from the server; null when there is none. */
    suspend fun getMessageByPosition(chatId: String, position: Int): Message? = withContext(Dispatchers.IO) {
        val response = SdkSender.syncSendMayError(Command.GET_MESSAGES_BY_POSITIONS,
            GetMessagesByPositionsRequest.Builder().chat_id(chatId).positions(listOf(position))) {
            GetMessagesByPositionsResponse.ADAPTER.decode(it)
        }
        response.error?.let { throw it }
        MessageEntityParser.parseGetMessagesByPositionsResponse(response.result, listOf(position)).messageInfos.firstOrNull()?.message
    }
}

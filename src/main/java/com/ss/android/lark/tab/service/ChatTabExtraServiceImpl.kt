/*
 * Caches tab extras per chat: fetchChatTabExtra asks the data source for the pin count and stores
 * the result, and getChatTabExtra reads only what a fetch stored.
 */
package com.ss.android.lark.tab.service

import com.bytedance.lark.pb.im.v1.GetChatPinCountRequest
import com.ss.android.lark.chat.entity.chat.ChatTabExtra
import java.util.concurrent.ConcurrentHashMap

/** Fetches a chat's pin count through [dataSource], and keeps the last one fetched. */
class ChatTabExtraServiceImpl(private val dataSource: ChatPinDataSource) : ChatTabExtraService {
    private val extras = ConcurrentHashMap<String, ChatTabExtra>()

    override fun getChatTabExtra(chatId: String): ChatTabExtra? = extras[chatId]

    override fun fetchChatTabExtra(chatId: String): ChatTabExtra? {
        // An id that isn't a whole number returns null without any request, leaving the cache
        // unchanged.
        val id = chatId.toLongOrNull() ?: return null
        val count = dataSource.getChatPinCount(GetChatPinCountRequest.Builder().chat_id(id), LoadPinAllCountMapper)
        return ChatTabExtra(0, count).also { extras[chatId] = it }
    }
}

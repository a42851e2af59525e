package com.ss.android.lark.forwardv3.utils

import com.ss.android.lark.im.sdk.service.ChatService
import com.ss.android.lark.searchcommon.constant.SearchCommonConstants
import com.ss.android.lark.searchcommon.dto.info.SearchChatInfo

/** Turns chats into the search results the forward page picks. */
object SearchInfoMapper {
    /** The chat as a result; null when the chat is not known. */
    @JvmStatic
    fun chatIdToSearchInfo(chatId: String): SearchChatInfo? {
        if (chatId.isEmpty()) return null
        val chat = ChatService.chatService().getChatsByIds(listOf(chatId))[chatId] ?: return null
        val info = SearchChatInfo()
        info.id = chat.id
        info.type = SearchCommonConstants.TYPE_CHAT
        info.title = chat.name
        info.avatarKey = chat.imageKey
        info.chatType = chat.type
        return info
    }
}

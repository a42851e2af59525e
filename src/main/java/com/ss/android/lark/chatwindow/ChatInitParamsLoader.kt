package com.ss.android.lark.chatwindow

import com.ss.android.lark.biz.im.api.extension.chat_window.ChatInitParams
import com.ss.android.lark.chat.entity.chatter.ChatChatter
import com.ss.android.lark.chat.entity.chatter.Chatter
import com.ss.android.lark.im.sdk.service.ChatService
import com.ss.android.lark.log.Log

/** What a chat page opens its chat with. */
object ChatInitParamsLoader {
    private const val TAG = "ChatInitParamsLoader"

    /**
     * The chat of the id and, in a one-to-one chat, the other chatter (a chat with an AI chatter is
     * an AI chat); null when the chat can't be had.
     */
    fun load(id: String): ChatInitParams? {
        return try {
            val chat = ChatService.chatService().getChatsByIds(listOf(id))[id] ?: return null
            val chatter = chat.p2pChatterId?.let { ChatService.getChatterService().getChattersByIds(listOf(it))[it] }
            chat.isAIChat = chatter?.type == Chatter.ChatterType.AI
            val chatChatter = chatter?.let {
                ChatChatter().apply {
                    this.id = it.id
                    type = it.type
                    this.chatId = id
                }
            }
            ChatInitParams(chat, chatter, chatChatter)
        } catch (e: Exception) {
            Log.e(TAG, "chat $id not loaded: $e")
            null
        }
    }
}

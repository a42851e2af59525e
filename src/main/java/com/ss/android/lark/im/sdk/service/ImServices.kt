package com.ss.android.lark.im.sdk.service

import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.biz.im.api.AIRoundInfoListener
import com.ss.android.lark.biz.im.api.ChatterNameDisplayRule
import com.ss.android.lark.biz.im.api.ChatterPushListener
import com.ss.android.lark.chat.entity.chat.Chat
import com.ss.android.lark.chat.entity.chatter.Chatter
import com.ss.android.lark.chat.entity.message.Message
import com.ss.android.lark.chat.entity.message.MessageInfo
import com.ss.android.lark.chat.entity.message.MessageParams
import com.ss.android.lark.chat.export.entity.chatter.OpenChatter
import com.ss.android.lark.chatstatus.ChatStatusListener

/** Messages: reading them from the local store and sending new ones. */
interface IMessageService {
    fun getMessage(messageId: String): Message?

    /** The messages found, by id; ids not found are left out. */
    fun getMessagesByIds(messageIds: List<String>): Map<String, Message>

    /**
     * The chat's latest messages from the server, oldest first (with a thread id, that thread's; with a
     * position, those from it on); none when the server refuses.
     */
    fun getChatMessages(chatId: String, threadId: String? = null, position: Int? = null): List<MessageInfo>

    /** Sends a message; the callback gets the new message's id. */
    fun sendMessage(params: MessageParams, callback: IGetDataCallback<String>?)

    /** Sends already uploaded images, one message each; the callback gets a new message's id. */
    fun sendImageMessage(chatId: String, imageKeys: List<String>, isOrigin: Boolean, callback: IGetDataCallback<String>?)

    fun addAIRoundInfoListener(chatId: String, aiChatModeId: Long?, listener: AIRoundInfoListener)

    fun removeAIRoundInfoListener(chatId: String, aiChatModeId: Long?, listener: AIRoundInfoListener)
}

/** Chats from the local store. */
interface IChatService {
    fun getChatsByIds(chatIds: List<String>): Map<String, Chat>

    fun addChatStatusListener(listener: ChatStatusListener)

    fun removeChatStatusListener(listener: ChatStatusListener)
}

/** Chatters: lookups, display names and pushes. */
interface IChatterService {
    fun getChattersByIds(chatterIds: List<String>): Map<String, Chatter?>

    fun getDisplayName(chatter: OpenChatter?, rule: ChatterNameDisplayRule): String

    fun getDisplayNameById(chatterId: String?, chatId: String?): String

    /** Whether the user may change their own name; the callback gets the server's answer. */
    fun <T> getUserUpdateNamePermission(callback: IGetDataCallback<T>)

    fun addChatterPushListener(listener: ChatterPushListener)

    fun removeChatterPushListener(listener: ChatterPushListener)
}

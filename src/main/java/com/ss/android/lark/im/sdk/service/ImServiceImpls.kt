/*
 * Implements the IM SDK's message, chat and chatter services. Message and chatter lookups send a
 * request through SdkSender, decode the reply within the call, and on a server error log it and
 * return an empty result. Sends go out through the asynchronous sender and report the new message
 * id to the callback. Chat lookups go through ImSdk's chat API service. Each class keeps its
 * listeners in copy-on-write sets, and MessageServiceImpl's roundInfoPush, once registered with
 * PushCenter, routes each decoded push to the listeners whose chat and mode match.
 */
package com.ss.android.lark.im.sdk.service

import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.contact.v1.GetUserUpdateNamePermissionRequest
import com.bytedance.lark.pb.contact.v1.GetUserUpdateNamePermissionResponse
import com.bytedance.lark.pb.contact.v1.MGetChattersRequest
import com.bytedance.lark.pb.contact.v1.MGetChattersResponse
import com.bytedance.lark.pb.im.v1.AIRoundInfo
import com.bytedance.lark.pb.im.v1.GetChatMessagesRequest
import com.bytedance.lark.pb.im.v1.GetChatMessagesResponse
import com.bytedance.lark.pb.im.v1.MGetChatsRequest
import com.bytedance.lark.pb.im.v1.MGetMessagesRequest
import com.bytedance.lark.pb.im.v1.MGetMessagesResponse
import com.bytedance.lark.pb.im.v1.PutMessageRequest
import com.bytedance.lark.pb.im.v1.PutMessageResponse
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.biz.im.api.AIRoundInfoListener
import com.ss.android.lark.biz.im.api.ChatterNameDisplayRule
import com.ss.android.lark.biz.im.api.ChatterPushListener
import com.ss.android.lark.biz.im.api.ImageMessageParams
import com.ss.android.lark.biz.im.api.MessageParamsBuilders
import com.ss.android.lark.biz.im.api.TextMessageParams
import com.ss.android.lark.chat.entity.chat.Chat
import com.ss.android.lark.chat.entity.chatter.Chatter
import com.ss.android.lark.chat.entity.message.Message
import com.ss.android.lark.chat.entity.message.MessageInfo
import com.ss.android.lark.chat.entity.message.MessageParams
import com.ss.android.lark.chat.export.entity.chatter.OpenChatter
import com.ss.android.lark.chatstatus.ChatStatusListener
import com.ss.android.lark.im.sdk.ImSdk
import com.ss.android.lark.log.Log
import com.ss.android.lark.parser.internal.ChatParser
import com.ss.android.lark.sdk.PushCenter
import com.ss.android.lark.sdk.SdkSender
import com.ss.android.lark.chat.api.service.impl.ChatterNameServiceImpl
import java.util.concurrent.CopyOnWriteArraySet

private const val TAG = "ImServices"

/**
 * Messages through the server: looked up by id (MGET_MESSAGES) or by chat (GET_CHAT_MESSAGES) and sent (PUT_MESSAGE). A lookup
 * the server refuses is logged and finds nothing, as the callers handle messages not found. A sent
 * message goes with its body: text, image, or a My AI message's text with its quick action and AI context.
 * The server's round-info push reaches the round-info listeners of its chat and mode (none: 0).
 */
internal class MessageServiceImpl : IMessageService {
    /**
     * Each listener is stored with the chat id and mode it asked for. The set compares whole
     * triples, so adding the same listener for the same chat and mode twice keeps one entry, and
     * remove must be given the same chat, mode and listener.
     */
    private val roundInfoListeners = CopyOnWriteArraySet<Triple<String, Long?, AIRoundInfoListener>>()

    /**
     * Nothing reaches this listener until it is registered with PushCenter; only the payload bytes
     * are read.
     */
    val roundInfoPush = PushCenter.PushListener { data, _, _, _ ->
        val info = try {
            AIRoundInfo.ADAPTER.decode(data)
        } catch (e: Exception) {
            // A payload that fails to decode is logged and dropped, and no listener hears of it.
            Log.e(TAG, "bad round info push: ${e.message}")
            return@PushListener
        }
        // The push's chat id, as a string, must equal the listener's chat id, and a null mode on
        // either side counts as 0. E.g. a listener added with mode null hears a push whose mode is
        // 0 or absent, but not one whose mode is 5. A push without a chat id reaches nobody.
        roundInfoListeners.filter { (chatId, mode, _) -> chatId == info.chat_id?.toString() && (mode ?: 0L) == (info.ai_chat_mode_id ?: 0L) }
            .forEach { it.third.onRoundInfoPush(info) }
    }

    /**
     * Goes through the batch lookup; null when the server refuses or the reply lacks this id.
     */
    override fun getMessage(messageId: String): Message? = getMessagesByIds(listOf(messageId))[messageId]

    override fun getMessagesByIds(messageIds: List<String>): Map<String, Message> {
        // The same copy of the ids goes to the request and to the response mapper.
        val ids = messageIds.toMutableList()
        val response = SdkSender.syncSendMayError(Command.MGET_MESSAGES, MGetMessagesRequest.Builder().message_ids(ids)) {
            PanelWrapper.MessageMapFromEntityMapper(ids).invoke(MGetMessagesResponse.ADAPTER.decode(it))
        }
        // Errors are only logged; a missing result becomes an empty map, not an exception.
        if (response.error != null) Log.e(TAG, "messages $messageIds not fetched: ${response.error}")
        return response.result.orEmpty()
    }

    override fun getChatMessages(chatId: String, threadId: String?, position: Int?): List<MessageInfo> {
        // A null thread id or position leaves that field unset in the request.
        val request = GetChatMessagesRequest.Builder().chat_id(chatId).thread_id(threadId).position(position)
        val response = SdkSender.syncSendMayError(Command.GET_CHAT_MESSAGES, request) {
            // EasterEggStatistics here only carries the chat id to the mapper.
            PanelWrapper.ChatMessageResponseMapper(EasterEggStatistics(chatId)).invoke(GetChatMessagesResponse.ADAPTER.decode(it))
        }
        if (response.error != null) Log.e(TAG, "messages of chat $chatId not fetched: ${response.error}")
        // Both a failed call and a reply with no message infos give an empty list.
        return response.result?.messageInfos.orEmpty()
    }

    override fun sendMessage(params: MessageParams, callback: IGetDataCallback<String>?) {
        // Fields every kind of message shares; the body is added below according to the params
        // type.
        val builder = PutMessageRequest.Builder().chat_id(params.chatId).root_id(params.rootId)
            .parent_id(params.parentId).thread_id(params.threadId)
        // A params type not listed here adds no body, and the request still goes out with only the
        // chat and reply fields. Null rich text or content sends a null text.
        when (params) {
            is TextMessageParams -> builder.text(params.richText?.innerText)
            is ImageMessageParams -> builder.image_key(params.imageKey)
            is MessageParamsBuilders.AIMessageParams -> builder.text(params.content?.innerText)
                .quick_action_info(params.quickActionInfo).ai_info_context(params.aiInfoContext)
        }
        put(builder, callback)
    }

    override fun sendImageMessage(chatId: String, imageKeys: List<String>, isOrigin: Boolean, callback: IGetDataCallback<String>?) {
        // One PUT_MESSAGE per image key, each reporting to the same callback, so the callback is
        // called once per image; an empty list sends nothing.
        imageKeys.forEach { put(PutMessageRequest.Builder().chat_id(chatId).image_key(it), callback) }
    }

    private fun put(builder: PutMessageRequest.Builder, callback: IGetDataCallback<String>?) {
        // Decodes the reply and hands only its message_id to the callback.
        SdkSender.asynSendRequestNonWrap(Command.PUT_MESSAGE, builder, callback) { PutMessageResponse.ADAPTER.decode(it).message_id }
    }

    override fun addAIRoundInfoListener(chatId: String, aiChatModeId: Long?, listener: AIRoundInfoListener) {
        roundInfoListeners.add(Triple(chatId, aiChatModeId, listener))
    }

    override fun removeAIRoundInfoListener(chatId: String, aiChatModeId: Long?, listener: AIRoundInfoListener) {
        roundInfoListeners.remove(Triple(chatId, aiChatModeId, listener))
    }
}

/** Chats through the chat RPCs (MGET_CHATS). */
internal class ChatLookupServiceImpl : IChatService {
    private val statusListeners = CopyOnWriteArraySet<ChatStatusListener>()

    override fun getChatsByIds(chatIds: List<String>): Map<String, Chat> = try {
        ImSdk.service.chatApiService.mGetChats(MGetChatsRequest.Builder().chat_ids(chatIds.toMutableList())) {
            // A reply with no entity or no chats gives an empty map.
            ChatParser.toChatMap(it.entity?.chats.orEmpty())
        }.orEmpty()
    } catch (e: Exception) {
        // Any exception from the call or the parser is logged and becomes an empty map.
        Log.e(TAG, "chats $chatIds not fetched: $e")
        emptyMap()
    }

    override fun addChatStatusListener(listener: ChatStatusListener) {
        statusListeners.add(listener)
    }

    override fun removeChatStatusListener(listener: ChatStatusListener) {
        statusListeners.remove(listener)
    }
}

/** Chatters through the server (MGET_CHATTERS), named by the app's name rules. */
internal class ChatterServiceImpl : IChatterService {
    private val pushListeners = CopyOnWriteArraySet<ChatterPushListener>()

    override fun getChattersByIds(chatterIds: List<String>): Map<String, Chatter?> {
        val response = SdkSender.syncSendMayError(Command.MGET_CHATTERS, MGetChattersRequest.Builder().chatter_ids(chatterIds.toMutableList())) {
            // The reply's map key becomes each Chatter's id.
            MGetChattersResponse.ADAPTER.decode(it).chatters.mapValues { (id, pb) ->
                Chatter().apply {
                    this.id = id
                    // The protobuf type number is used as an index into ChatterType's declaration
                    // order. A null type counts as 0, and a negative number or one past the last
                    // constant gives UNKNOWN.
                    type = Chatter.ChatterType.values().getOrNull(pb.type ?: 0) ?: Chatter.ChatterType.UNKNOWN
                    name = pb.name
                    alias = pb.alias
                }
            }
        }
        if (response.error != null) Log.e(TAG, "chatters $chatterIds not fetched: ${response.error}")
        return response.result.orEmpty()
    }

    /**
     * Anything that is not a Chatter, including null, is passed on as null, and a null name comes
     * back as an empty string.
     */
    override fun getDisplayName(chatter: OpenChatter?, rule: ChatterNameDisplayRule): String =
        ChatterNameServiceImpl().getDisplayName(chatter as? Chatter, rule).orEmpty()

    override fun getDisplayNameById(chatterId: String?, chatId: String?): String {
        // A null or empty id returns an empty name without sending a request; otherwise each call
        // makes one MGET_CHATTERS lookup.
        if (chatterId.isNullOrEmpty()) return ""
        return getDisplayName(getChattersByIds(listOf(chatterId))[chatterId], ChatterNameDisplayRule.ALIAS_NICKNAME_NAME)
    }

    /**
     * The unchecked cast means T must be GetUserUpdateNamePermissionResponse, since that decoded
     * response is what the callback receives.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> getUserUpdateNamePermission(callback: IGetDataCallback<T>) {
        SdkSender.asynSendRequestNonWrap(Command.GET_USER_UPDATE_NAME_PERMISSION, GetUserUpdateNamePermissionRequest.Builder(),
            callback as IGetDataCallback<GetUserUpdateNamePermissionResponse>) { GetUserUpdateNamePermissionResponse.ADAPTER.decode(it) }
    }

    override fun addChatterPushListener(listener: ChatterPushListener) {
        pushListeners.add(listener)
    }

    override fun removeChatterPushListener(listener: ChatterPushListener) {
        pushListeners.remove(listener)
    }
}

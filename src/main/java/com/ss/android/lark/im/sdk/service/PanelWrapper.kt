/*
 * Bundles helpers for a message service: a method that copies a ReadMessageRequest into a
 * PutReadMessagesRequest and sends it asynchronously, and nested mappers that turn server
 * responses into message entities through MessageEntityParser. Some mappers are Kotlin function
 * types taking the bare response; the rest are RxJava Functions that first unwrap a RustResponse.
 * MarkMessageReadTask decides which ids and fold ids still need a read mark and calls back into
 * markMessagesRead on the PanelWrapper it was given. There are also emitters that produce an empty
 * map, a runnable that cancels a media send, and a callback that forwards results and logs errors.
 */
package com.ss.android.lark.im.sdk.service

import com.bytedance.lark.pb.im.v1.GetChatMessagesResponse
import com.bytedance.lark.pb.im.v1.GetMessageIdsByPositionResponse
import com.bytedance.lark.pb.im.v1.GetMessagesByPositionsResponse
import com.bytedance.lark.pb.im.v1.GetUnreadAtMessagesResponse
import com.bytedance.lark.pb.im.v1.MGetMessagesResponse
import com.bytedance.lark.rustclient.api.RustRequestType
import com.bytedance.lark.rustclient.api.RustResponse
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.norriren.framework.thread.CoreThreadPool
import com.ss.android.lark.chat.core.model.entity.ChatMessageResponse
import com.ss.android.lark.chat.core.model.entity.ChatMessageResult
import com.ss.android.lark.chat.entity.message.Message
import com.ss.android.lark.chat.entity.message.MessageFoldDetail
import com.ss.android.lark.chat.entity.message.MessageInfo
import com.ss.android.lark.chat.service.impl.mediasend.MediaSendManager
import com.ss.android.lark.dto.chat.MessageIds
import com.ss.android.lark.log.Log
import com.ss.android.lark.parser.internal.MessageEntityParser
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Function
import java.util.concurrent.ExecutorService

internal class PanelWrapper {

    /** Marks the request's messages read on the server; the callback (when given) is told. */
    fun markMessagesRead(request: ReadMessageRequest, callback: IGetDataCallback<Boolean>?) {
        // Every field of the request is copied unchanged, so the values sent are whatever the
        // caller built.
        val builder = com.bytedance.lark.pb.im.v1.PutReadMessagesRequest.Builder()
            .chat_id(request.channel)
            .message_ids(request.messageIds)
            .fold_ids(request.foldIds)
            .max_position(request.maxPosition)
            .max_badge_count(request.maxBadgeCount)
            .from_audio(request.fromAudio)
        // The trailing lambda yields true whatever the response holds, so a non-null callback
        // learns only that the send succeeded.
        com.ss.android.lark.sdk.SdkSender.asynSendRequestNonWrap(com.bytedance.lark.pb.basic.v1.Command.PUT_READ_MESSAGES, builder,
            callback, { true })
    }

    object SerialIoExecutorProvider : () -> ExecutorService {
        override fun invoke(): ExecutorService {
            // Each call asks the default CoreThreadPool for a pool labelled "msg-send-v2".
            return CoreThreadPool.getDefault().newSerialIODensityThreadPool("msg-send-v2")
        }
    }

    class ChatMessageResponseMapper(val param: EasterEggStatistics) : Function1<GetChatMessagesResponse, ChatMessageResponse> {
        override fun invoke(response: GetChatMessagesResponse): ChatMessageResponse {
            // The timestamp is read when the response is parsed, not when it was requested.
            return MessageEntityParser.parseGetChatMessageResponse(response, param.getChatId(), System.currentTimeMillis())
        }
    }

    class ChatMessageResponseByPositionsMapper(val positions: List<Int>) : Function1<GetMessagesByPositionsResponse, ChatMessageResponse> {
        override fun invoke(response: GetMessagesByPositionsResponse): ChatMessageResponse {
            // The positions given to the constructor go to the parser with the response.
            return MessageEntityParser.parseGetMessagesByPositionsResponse(response, positions)
        }
    }

    class UnreadAtMessagesMapper(val player: EasterEggPlayer): Function<RustResponse<RustRequestType, GetUnreadAtMessagesResponse>, List<MessageInfo>> {
        override fun apply(t: RustResponse<RustRequestType, GetUnreadAtMessagesResponse>): List<MessageInfo> {
            // Chat id and chat type both come from the player at the moment the response arrives.
            return MessageEntityParser.parseUnreadAtMessages(player.getChatId(), t.getResponse(), player.getChatType())
        }
    }

    class MessageInfoMapFilter(val messageIds: List<String>) : Function1<MGetMessagesResponse, Map<String, MessageInfo>> {
        override fun invoke(response: MGetMessagesResponse): Map<String, MessageInfo> {
            // Entries for ids that were not requested are dropped; for example, ids [a, b] and a
            // response holding a and c give {a}.
            return MessageEntityParser.parseMessageInfoMap(response).filter { messageIds.contains(it.key) }.toMutableMap()
        }
    }

    class MGetMessageInfoMapper(private val messageIds: MutableList<String>) : Function<RustResponse<RustRequestType, MGetMessagesResponse>, Map<String, MessageInfo>> {
        override fun apply(t: RustResponse<RustRequestType, MGetMessagesResponse>): Map<String, MessageInfo> {
            // Same filtering as MessageInfoMapFilter, but the response is first taken out of the
            // RustResponse.
            return MessageEntityParser.parseMessageInfoMap(t.getResponse()).filter { messageIds.contains(it.key) }.toMutableMap()
        }
    }

    class MessageMapFromEntityMapper(val messageIds: MutableList<String>) : Function1<MGetMessagesResponse, Map<String, Message>> {
        override fun invoke(response: MGetMessagesResponse): Map<String, Message> {
            val map = mutableMapOf<String, Message>()
            // A missing entity or message list gives an empty map rather than an error.
            if (response.entity != null && response.entity.messages != null) {
                val messageMap = MessageEntityParser.parseMessageMapFromEntity(response.entity)
                // Iterates the requested ids, so ids absent from the response are skipped and the
                // result is keyed by the requested id.
                messageIds.forEach {
                    val message = messageMap.get(it)
                    if (message != null) {
                        map.put(it, message)
                    }
                }
            }

            return map
        }
    }

    class MessageMapByIdMapper(val messageIds: MutableList<String>) : Function<RustResponse<RustRequestType, MGetMessagesResponse>, Map<String, Message>> {
        override fun apply(t: RustResponse<RustRequestType, MGetMessagesResponse>): Map<String, Message> {
            val map = HashMap<String, Message>()
            val response = t.getResponse()
            // The safe call also covers a RustResponse whose response is null.
            if (response?.entity != null && response.entity.messages != null) {
                val messageMap = MessageEntityParser.parseMessageMapFromEntity(response.entity)
                messageIds.forEach {
                    val message = messageMap.get(it)
                    if (message != null) {
                        // Unlike MessageMapFromEntityMapper, the key here is the parsed message's
                        // own id.
                        map.put(message.id, message)
                    }
                }
            }

            // toMap hands back a copy typed as a read-only Map.
            return map.toMap()
        }
    }
    class MessageIdsMapper : Function<RustResponse<RustRequestType, GetMessageIdsByPositionResponse>, MessageIds> {
        override fun apply(t: RustResponse<RustRequestType, GetMessageIdsByPositionResponse>): MessageIds {
            return MessageEntityParser.parseMessageIds(t.getResponse())
        }
    }
    object EmptyMessageMapEmitter : ObservableOnSubscribe<Map<String, MessageInfo>> {
        override fun subscribe(emitter: ObservableEmitter<Map<String, MessageInfo>>) {
            // A subscriber gets exactly one empty map, followed by completion.
            emitter.onNext(mapOf())
            emitter.onComplete()
        }
    }
    object EmptyMessageMapEmitterAlt : ObservableOnSubscribe<Map<String, Message>> {
        override fun subscribe(emitter: ObservableEmitter<Map<String, Message>>) {
            // Same as EmptyMessageMapEmitter, but typed for Message values.
            emitter.onNext(mapOf())
            emitter.onComplete()
        }
    }

    class MediaSendRunnable(val messageId: String) : Runnable {
        override fun run() {
            // Cancellation is keyed only by the message id.
            MediaSendManager.getInstance().cancel(messageId)
        }

    }
    class MarkMessageReadTask(private val message: Message,
                              private val messageFoldDetail: MessageFoldDetail?,
                              private val isFromAudio: Boolean,
                              private val panelWrapper: PanelWrapper) : Runnable {
        override fun run() {
            val ids = mutableListOf<String>()
            val foldIds = mutableListOf<Long>()

            // Starts from the message's own position and badge count; a fold can only raise them.
            var maxPos = message.position
            var maxBadgeCount = message.badgeCount
            // Audio messages need read type 2, all others read type 1
            if (message.type == Message.Type.AUDIO) {
                // Audio needs read type 2, other types need 1. An audio message at 1 is added and
                // raised to 2; a text message at 1 is skipped. The local Message is updated before
                // the request is sent.
                if (message.meReadType < 2) {
                    ids.add(message.id)
                    message.setMeReadType(2)
                }
            } else {
                if (message.meReadType < 1) {
                    ids.add(message.id)
                    message.setMeReadType(1)
                }
            }
            if (messageFoldDetail != null) {
                // A fold id that does not parse as a number is sent as 0.
                foldIds.add(messageFoldDetail.foldId.toLongOrNull() ?: 0L)
                // Takes the larger position; for example, message position 10 and fold last
                // position 15 give 15.
                maxPos = messageFoldDetail.lastMessagePosition.coerceAtLeast(maxPos.toLong()).toInt()
                maxBadgeCount = messageFoldDetail.lastMessageBadgeCount.coerceAtLeast(maxBadgeCount.toLong()).toInt()
            }

            // A fold detail always adds a fold id, so a request goes out whenever a fold is
            // present, even if the message itself was already read.
            if (ids.isNotEmpty() || foldIds.isNotEmpty()) {
                Log.i("ImSdkMessageServiceImplV2", "readMessage maxPos: $maxPos  maxBadgeCount: $maxBadgeCount ids:$ids")
                val readRequest = ReadMessageRequest.Builder()
                        .channel(message.channel)
                        .messageIds(ids)
                        .foldIds(foldIds)
                        .maxPosition(maxPos)
                        .maxBadgeCount(maxBadgeCount)
                        .fromAudio(isFromAudio)
                        .build()
                // No callback is passed, so the outcome is not reported back to this task.
                panelWrapper.markMessagesRead(readRequest, null)
            }
        }
    }

    class ForwardingDataCallback(private val callback: IGetDataCallback<ChatMessageResult>?) : IGetDataCallback<ChatMessageResult> {
        override fun onError(err: ErrorResult) {
            // The wrapped callback may be null; the error is still logged.
            callback?.onError(err)
            // Falls back to "error" when debugMsg is null.
            Log.e("ImSdkMessageServiceImplV2", err.debugMsg ?: "error")
        }

        override fun onSuccess(data: ChatMessageResult) {
            dispatchSuccess(data)
        }

        /**
         * Public so that a success can also be delivered directly, without going through
         * onSuccess.
         */
        fun dispatchSuccess(data: ChatMessageResult) {
            callback?.onSuccess(data)
        }

    }

}

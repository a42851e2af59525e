/*
 * Forwards messages to chats and threads in two ways, and sends an optional note after each
 * forward. The first way sends one asynchronous SDK request: transmit a single or favourite
 * message, batch-transmit one by one, or merge-forward. The reply's callback then sends the notes,
 * checks file permissions, maps new message ids back to targets for the listener, and completes
 * the caller's callback. The second way, sendMessages, sends every message builder to every route
 * from the client. Counters and maps shared across its callbacks report the result once, after the
 * last target finishes. Targets become routes (chat id, thread flag, parent id) before any request
 * is built.
 */
package com.ss.android.lark.forwardv3.data.services

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.basic.v1.MergeFowardMessageType
import com.bytedance.lark.pb.im.v1.BatchTransmitRequest
import com.bytedance.lark.pb.im.v1.BatchTransmitResponse
import com.bytedance.lark.pb.im.v1.MergeForwardMessagesRequest
import com.bytedance.lark.pb.im.v1.MergeForwardMessagesResponse
import com.bytedance.lark.pb.im.v1.Transmit2ThreadTarget
import com.bytedance.lark.pb.im.v1.TransmitRequest
import com.bytedance.lark.pb.im.v1.TransmitResponse
import com.bytedance.lark.pb.im.v1.TransmitTarget
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.biz.im.api.ImageMessageParams
import com.ss.android.lark.biz.im.api.TextMessageParams
import com.ss.android.lark.chat.entity.message.MessageParams
import com.ss.android.lark.forwardv3.configuration.listener.AdditionNoteListener
import com.ss.android.lark.forwardv3.configuration.listener.OnForwardContentListener
import com.ss.android.lark.forwardv3.data.ForwardErrorResultV3
import com.ss.android.lark.forwardv3.data.ForwardResult
import com.ss.android.lark.forwardv3.data.ForwardTargetBaseInfoNew
import com.ss.android.lark.forwardv3.data.ForwardTargetChatterInfo
import com.ss.android.lark.forwardv3.data.ForwardTargetGroupChatInfo
import com.ss.android.lark.forwardv3.data.ForwardTargetShieldP2PChatInfo
import com.ss.android.lark.forwardv3.data.ForwardTargetThreadInfo
import com.ss.android.lark.forwardv3.utils.Constants
import com.ss.android.lark.forwardv3.utils.FileUtils
import com.ss.android.lark.im.sdk.service.ChatService
import com.ss.android.lark.log.Log
import com.ss.android.lark.sdk.SdkSender
import com.ss.android.lark.widget.richtext.RichText
import com.ss.android.lark.widget.richtext.RichTextCreator
import com.ss.android.lark.widget.richtext.RichTextUtils
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * @Description: 按不同转发的类型，构造对应的Command，最终发送到服务端
 */
@Suppress("SpreadOperator")
object ForwardSendServices {

    /**
     * 将转发目标转换为发送路由
     * filterThreadTargets 为 true 时，跳过话题目标、隐藏群和话题群
     */
    private fun buildTargetInfoMap(
        targets: List<ForwardTargetBaseInfoNew>,
        filterThreadTargets: Boolean
    ): Map<ForwardTargetBaseInfoNew, ForwardTargetRoute> {
        // mutableMapOf keeps insertion order, so routes come out in the same order as targets; the
        // key is the target object itself, so two different target objects with one chat id both
        // get a route.
        val resultMap = mutableMapOf<ForwardTargetBaseInfoNew, ForwardTargetRoute>()
        // When filtering, thread targets, hidden groups and reply-in-thread groups produce no
        // route at all, so callers that pass true never send to them.
        targets.forEach forEachTarget@{ target ->
            if (filterThreadTargets) {
                if (target is ForwardTargetThreadInfo) {
                    // 过滤话题目标
                    return@forEachTarget
                } else if (target is ForwardTargetGroupChatInfo
                    && (target.isHidden || target.isReplyInThread)
                ) {
                    // 过滤隐藏群和话题群
                    return@forEachTarget
                }
            }
            // Any target subclass not listed here maps to null, and the elvis skips it, so unknown
            // target types are silently dropped rather than failing.
            val targetRoute = when (target) {
                is ForwardTargetChatterInfo -> ForwardTargetRoute(target.chatId, false)
                is ForwardTargetGroupChatInfo -> ForwardTargetRoute(target.chatId, false)
                is ForwardTargetShieldP2PChatInfo -> ForwardTargetRoute(target.chatId, false)
                is ForwardTargetThreadInfo -> {
                    // For a thread the route's chat id is the channel id and its parent id is the
                    // thread id; the thread flag and the reply-in-thread setting travel with it.
                    ForwardTargetRoute(
                        target.channel.id,
                        true,
                        target.threadId,
                        target.isReplyInThread
                    )
                }
                else -> null
            } ?: return@forEachTarget
            // Only targets that survive filtering and type matching reach the map; an empty target
            // list yields an empty map.
            resultMap[target] = targetRoute
        }
        return resultMap
    }

    /**
     * 目标分两类，一类是普通会话，另一类是话题
     */
    private fun collectTargets(
        targetMap: MutableMap<String, ForwardTargetBaseInfoNew>,
        threadTargets: MutableMap<String, Transmit2ThreadTarget>,
        replyThreadIds: MutableList<String>,
        targets: List<ForwardTargetBaseInfoNew>
    ) {
        // Routes are built unfiltered, so thread targets and hidden or reply-in-thread groups are
        // all kept here.
        buildTargetInfoMap(targets, false).forEach {
            if (!it.value.isThread) {
                // Keyed by chat id, so if two targets share a chat id only the later one stays in
                // targetMap.
                targetMap[it.value.chatId] = it.key
            } else {
                // Keyed by thread id, so the same thread chosen twice collapses to one thread
                // target.
                threadTargets[it.value.parentId] = Transmit2ThreadTarget.Builder()
                    .thread_id(it.value.parentId)
                    .channel_id(it.value.chatId)
                    .build()
                // Only reply-in-thread threads are listed; sendAdditionNotes later checks a
                // thread_id against this list to set the note's reply-in-thread flag.
                if (it.value.replyInThread) {
                    replyThreadIds.add(it.value.parentId)
                }
            }
        }
    }

    /**
     * 处理转发接口的回调结果
     * 回调结果有两部分，一部分是发送到普通会话，一部分发送到话题
     */
    fun matchCallbackTargets(
        chatMessageIds: Map<String, String>,
        threadTargets: Map<String, Transmit2ThreadTarget>,
        targets: List<ForwardTargetBaseInfoNew>
    ): Map<String, ForwardTargetBaseInfoNew> {
        // Maps each new message id to the target it was sent to, for the listener's
        // onForwardFinished.
        val resultMap = mutableMapOf<String, ForwardTargetBaseInfoNew>()

        // 回调结果1：普通聊天
        chatMessageIds.forEach { (chatId, messageId) ->
            targets.forEach {
                // Group targets match on targetId, while shielded P2P and chatter targets match on
                // chatId; other target types are never matched in this pass.
                when (it) {
                    is ForwardTargetGroupChatInfo -> if (it.targetId == chatId) {
                        resultMap[messageId] = it
                    }
                    is ForwardTargetShieldP2PChatInfo -> if (it.chatId == chatId) {
                        resultMap[messageId] = it
                    }
                    is ForwardTargetChatterInfo -> if (it.chatId == chatId) {
                        resultMap[messageId] = it
                    }
                }
            }
        }
        // 回调结果2：话题
        threadTargets.forEach {
            // Each thread target's key is a new message id; a target matches only when both its
            // thread id and its channel id equal the entry's.
            targets.forEach forEachTarget@{ target ->
                if (target is ForwardTargetThreadInfo) {
                    if (target.threadId == it.value.thread_id && target.channel.id == it.value.channel_id) {
                        // A later match for the same message id overwrites an earlier one, so each
                        // message id maps to one target.
                        resultMap[it.key] = target
                    }
                }
            }
        }
        val logStringBuilder = StringBuilder()
        logStringBuilder.append("callback map result size: ${resultMap.size}\n")
        resultMap.forEach { (messageId, target) ->
            logStringBuilder.append("   messageId: $messageId, target id: ${target.targetId}, target type: ${Constants.ForwardTargetType.describe(target.targetType)}\n")
        }
        // The whole mapping is logged in one entry.
        Log.i("ForwardSendServices", logStringBuilder.toString())
        // Empty inputs give an empty map, not an error.
        return resultMap
    }

    /***
     * 发送逻辑，逐个目标发送消息，图片消息不发送到话题
     */
    fun sendMessages(
        context: Context?,
        messageParamsBuilder: ArrayList<MessageParams.Builder<*, *>>,
        targets: List<ForwardTargetBaseInfoNew>,
        note: String,
        richText: RichText,
        forwardContentCallbackInner: IGetDataCallback<ForwardResult>,
        listener: OnForwardContentListener?,
        additionalNoteListener: AdditionNoteListener?,
    ) {
        // With no context nothing is sent, and neither the callback nor the listener is called.
        if (context == null) {
            return
        }

        val logStringBuilder = StringBuilder()
        logStringBuilder.append("start send message\n")
        targets.forEach {
            logStringBuilder.append("target id is: ${it.targetId}, type is: ${Constants.ForwardTargetType.describe(it.targetType)}\n")
        }
        Log.i("ForwardSendServices", logStringBuilder.toString())

        // Shared by every send callback of this call; once any send fails it stays true, so the
        // final report is a failure.
        val hasError = AtomicBoolean(false)
        // Captured by the anonymous callbacks; only the first error is stored, and its current
        // value is passed into each sendToTarget call.
        var errorResult: ErrorResult? = null

        // Filled by sendToTarget: chat id to new message id for chats, and new message id to
        // thread target for threads.
        val chatMessageIds = mutableMapOf<String, String>()
        val threadTargets = mutableMapOf<String, Transmit2ThreadTarget>()

        // All targets are routed; image builders are filtered per thread route below, not here.
        val routes = buildTargetInfoMap(targets, false)
        // Targets that get at least one message (a thread gets no images); the result is reported
        // once, when the last of them has finished.
        val pendingTargets = AtomicInteger(routes.keys.count { target ->
            messageParamsBuilder.any { target !is ForwardTargetThreadInfo || it !is ImageMessageParams.Builder } })
        // Sends for every route are issued without waiting for earlier ones, so callbacks from
        // different routes can interleave.
        routes.forEach { entry ->
            // Counts the builders sent to this target; image builders are skipped for thread targets.
            val paramsSize = if (entry.key is ForwardTargetThreadInfo)
                // Example: builders [text, image, text] give paramsSize 2 for a thread target and
                // 3 for a chat target; this must match the number of callbacks that increment
                // size, or the note and the result would never fire.
                messageParamsBuilder.count { it !is ImageMessageParams.Builder }
            else
                messageParamsBuilder.size
            // Per-route counter captured by this route's callbacks; every success or error
            // increments it before calling sendToTarget.
            var size = 0
            messageParamsBuilder.forEach builderForEach@{ builder ->
                if (builder is ImageMessageParams.Builder) {
                    // 图片消息不发送到话题
                    if (entry.key is ForwardTargetThreadInfo) {
                        // The skipped image gets no callback, which is why paramsSize leaves
                        // images out for threads.
                        return@builderForEach
                    }
                    // The same builder instance is reused for every route, so its chat id is reset
                    // to this route's chat before the image params are built.
                    val imageKeys = arrayListOf<String>().apply {
                        add(builder.chatId(entry.value.chatId).buildImageParams().imageKey)
                    }
                    // The single image key is sent to the route's chat; a thread route never
                    // reaches this branch.
                    ChatService.messageService().sendImageMessage(
                        entry.value.chatId, imageKeys, true,
                        object : IGetDataCallback<String> {

                            override fun onSuccess(msgId: String) {
                                Log.i("ForwardSendServices", "send image message success\n   chatId is: ${entry.value.chatId}\n   new messageId is: $msgId\n   target type is: ${Constants.ForwardTargetType.describe(entry.key.targetType)}")
                                // Counted before sendToTarget so the final callback of this route
                                // sees size equal to paramsSize.
                                size++
                                sendToTarget(
                                    size, hasError.get(), paramsSize,
                                    note, richText, msgId, targets, forwardContentCallbackInner, listener, additionalNoteListener, errorResult, context,
                                    chatMessageIds, threadTargets, entry, pendingTargets
                                )
                            }

                            // An error still counts toward size, so a failed send does not block
                            // the note or the final result.
                            override fun onError(err: ErrorResult) {
                                Log.e("ForwardSendServices", "send image message error: $err", err)
                                if (!hasError.get()) {
                                    hasError.set(true)
                                    errorResult = err
                                }
                                // An empty message id is passed on, so sendToTarget logs it and
                                // records nothing for this send.
                                size++
                                sendToTarget(
                                    size, hasError.get(), paramsSize,
                                    note, richText, "", targets, forwardContentCallbackInner, listener, additionalNoteListener, errorResult, context,
                                    chatMessageIds, threadTargets, entry, pendingTargets
                                )
                            }
                        })
                } else {
                    // The route's parent id becomes thread, root and parent id; for a thread route
                    // that is the thread id, so the message is posted inside the thread.
                    val messageParams = builder
                        .chatId(entry.value.chatId)
                        .threadId(entry.value.parentId)
                        .rootId(entry.value.parentId)
                        .parentId(entry.value.parentId)
                        .replyInThread(entry.value.replyInThread)
                        .setCreateScene(MessageParams.CreateScene.COMMON_SHARE)
                        .build()
                    // Each non-image builder becomes one sendMessage call, and each result flows
                    // into sendToTarget just as images do.
                    ChatService.messageService().sendMessage(messageParams,
                        object : IGetDataCallback<String> {

                            override fun onSuccess(msgId: String) {
                                Log.i("ForwardSendServices", "send normal message success\n   chatId is: ${entry.value.chatId}\n   new messageId is: $msgId\n   threadId: ${entry.value.parentId}\n   target type is: ${Constants.ForwardTargetType.describe(entry.key.targetType)}")
                                size++
                                sendToTarget(
                                    size, hasError.get(), paramsSize,
                                    note, richText, msgId, targets, forwardContentCallbackInner, listener, additionalNoteListener, errorResult, context,
                                    chatMessageIds, threadTargets, entry, pendingTargets
                                )
                            }

                            override fun onError(err: ErrorResult) {
                                Log.e("ForwardSendServices", "send normal message error: $err", err)
                                if (!hasError.get()) {
                                    hasError.set(true)
                                    errorResult = err
                                }
                                // Failures are counted like successes, so the route still
                                // completes.
                                size++
                                sendToTarget(
                                    size, hasError.get(), paramsSize,
                                    note, richText, "", targets, forwardContentCallbackInner, listener, additionalNoteListener, errorResult, context,
                                    chatMessageIds, threadTargets, entry, pendingTargets
                                )
                            }
                        })
                }
            }
        }
    }

    /**
     * 按转发结果向普通会话和话题发送附言
     */
    fun sendAdditionNotes(
        additionNote: String, additionNotePost: RichText,
        chatMessageIds: Map<String, String>, threadTargets: Map<String, Transmit2ThreadTarget>,
        targetMap: Map<String, ForwardTargetBaseInfoNew>, replyThreadIds: List<String>,
        additionalNoteListener: AdditionNoteListener?
    ) {
        // Both the plain note and its rich text must be non-empty here; for example, note "hi"
        // with empty rich text sends no notes at all, although sendAdditionNote alone would accept
        // it.
        if (additionNote.isNotEmpty() && !RichTextUtils.isEmpty(additionNotePost)) {
            if (chatMessageIds.isNotEmpty()) {
                // 这里发送到普通会话时，targetMap 有可能返回 ForwardTargetChatterInfo
                targetMap.forEach {
                    if (it.key.isBlank()) {
                        // Blank chat ids are skipped before the lookup.
                        return@forEach
                    }
                    // The forwarded message in this chat becomes the note's parent, so the note
                    // replies to it.
                    chatMessageIds[it.key]?.let { messageId ->
                        // 只有群聊目标可能是话题群
                        val isReplyInThread =
                            if (it.value is ForwardTargetGroupChatInfo)
                                (it.value as ForwardTargetGroupChatInfo).isReplyInThread
                            else
                                false
                        Log.i("ForwardSendServices", "send addition note to normal chat, but is reply in thread: $isReplyInThread\nchatId: ${it.key}, type: ${Constants.ForwardTargetType.describe(it.value.targetType)}, parentId: $messageId")
                        // One note per matched chat; its result reaches only
                        // additionalNoteListener.
                        sendAdditionNote(it.key, messageId, additionNote, additionNotePost, isReplyInThread, additionalNoteListener)
                    }
                }
            }
            if (threadTargets.isNotEmpty()) {
                // For threads the note's parent is the thread id from the response value, not the
                // new message id in the key.
                threadTargets.values.forEach {
                    // Reply-in-thread comes from the list built in collectTargets, matched by
                    // thread id.
                    val isReplyInThread = replyThreadIds.contains(it.thread_id)
                    Log.i("ForwardSendServices", "send addition note to thread, is reply in thread: $isReplyInThread\nchatId: ${it.channel_id}, parentId: ${it.thread_id}")
                    sendAdditionNote(it.channel_id, it.thread_id, additionNote, additionNotePost, isReplyInThread, additionalNoteListener)
                }
            }
        }
    }

    /**
     * 发送附言
     */
    private fun sendAdditionNote(chatId: String, parentId: String,
                                 note: String, note2Post: RichText, isReplyInThread: Boolean, additionalNoteListener: AdditionNoteListener?) {
        // Returns only when both forms are empty; either one alone is enough to send.
        if (note.isEmpty() && RichTextUtils.isEmpty(note2Post)) {
            Log.e("ForwardSendServices", "note is null or richText is null")
            return
        }
        // Rich text wins when present; for example, note "hi" with empty rich text sends a
        // plain-text message "hi".
        val richText =
            if (RichTextUtils.isEmpty(note2Post)) RichTextCreator.fromPlainText(note) else note2Post
        // The same parent id fills thread, root and parent id.
        val textMessageParams = TextMessageParams.builder()
            .richText(richText)
            .chatId(chatId)
            .threadId(parentId)
            .rootId(parentId)
            .parentId(parentId)
            .replyInThread(isReplyInThread)
            .buildTextParams()
        // Success hands the new message id, chat and parent to the listener; failure passes a null
        // first argument and the error's display message.
        val noteCallback = object : IGetDataCallback<String> {

            override fun onSuccess(messageId: String?) {
                Log.i("ForwardSendServices", "send note success\n   chatId: $chatId <---> note message id: $messageId, threadId: $parentId")
                additionalNoteListener?.onNoteSent(messageId, chatId, parentId)
            }

            override fun onError(err: ErrorResult) {
                Log.e("ForwardSendServices", "send note error: $err", err)
                additionalNoteListener?.onNoteFailed(null, err.displayMsg)
            }
        }
        // Fire-and-forget with respect to the forward result: the note's outcome never changes the
        // forward callback.
        ChatService.messageService().sendMessage(textMessageParams, noteCallback)
    }

    /**
     * 记录一条消息的发送结果，当前目标的消息都发送完后发送附言，所有目标都发送完后回调
     */
    private fun sendToTarget(size: Int,
                             hasError: Boolean,
                             paramsSize: Int,
                             additionNote: String,
                             additionNotePost: RichText,
                             messageId: String,
                             targets: List<ForwardTargetBaseInfoNew>,
                             callback: IGetDataCallback<ForwardResult>,
                             listener: OnForwardContentListener?,
                             additionalNoteListener: AdditionNoteListener?,
                             errorResult: ErrorResult?,
                             context: Context?,
                             chatMessageIds: MutableMap<String, String>,
                             threadTargets: MutableMap<String, Transmit2ThreadTarget>,
                             entry: Map.Entry<ForwardTargetBaseInfoNew, ForwardTargetRoute>,
                             pendingTargets: AtomicInteger) {
        // An empty id comes from a failed send; it is logged with the route details and nothing is
        // recorded for it.
        if (TextUtils.isEmpty(messageId)) {
            val logMessage = "messageId is null error" +
                    "\n   chatId is: ${entry.value.chatId}" +
                    "\n   parentId is: ${entry.value.parentId}" +
                    "\n   target type is: ${Constants.ForwardTargetType.describe(entry.key.targetType)}"
            Log.e("ForwardSendServices", logMessage)
        } else if (entry.key is ForwardTargetThreadInfo) {
            // Keyed by the new message id, the same shape as the server's message2threads, so
            // matchCallbackTargets can treat both alike.
            val transmit2ThreadTarget =
                Transmit2ThreadTarget.Builder().channel_id(entry.value.chatId).thread_id(entry.value.parentId).build()
            threadTargets[messageId] = transmit2ThreadTarget
        } else {
            // Keyed by chat id, so when several messages go to one chat the last one to return is
            // the id kept.
            chatMessageIds[entry.value.chatId] = messageId
        }
        // size counts the finished sends of this one target, successes and failures alike. When it
        // reaches paramsSize, the note for this target is sent; the result callback runs once, after
        // the last target in the route map has finished.
        if (size == paramsSize) {
            // 发送添加附言
            Log.i("ForwardSendServices", "start send note for sendMessage")
            // parentId 为空时以新消息作为父消息
            sendAdditionNote(entry.value.chatId,
                entry.value.parentId.ifBlank { messageId },
                additionNote, additionNotePost, entry.value.replyInThread, additionalNoteListener)
            // Each route decrements once, when its last message returns; all but the final route
            // return here. Example: three routes start at 3, and only the route that brings it to
            // 0 reports.
            if (pendingTargets.decrementAndGet() > 0) {
                return
            }

            // callback
            Log.i("ForwardSendServices", "start handle callback")
            // A listener may return false to keep callback.onSuccess from firing; with no listener
            // the result counts as true.
            var notifyOk = true
            // hasError is the value captured when this last message returned; the failure reaches
            // both the listener and the callback, using the stored error's display message, which
            // may be null.
            if (hasError) {
                listener?.onForwardFailed(null, errorResult?.displayMsg)
                callback.onError(ForwardErrorResultV3(errorResult?.displayMsg, false))
            } else {
                // Only an Activity context is passed to the listener; any other context is
                // replaced by null.
                when (context) {
                    is Activity -> {
                        notifyOk = listener?.onForwardFinished(context,
                            matchCallbackTargets(chatMessageIds, threadTargets, targets)) ?: true
                    }
                    else -> {
                        notifyOk = listener?.onForwardFinished(null,
                            matchCallbackTargets(chatMessageIds, threadTargets, targets)) ?: true
                    }
                }
                // When the listener returned false, this call ends without calling
                // callback.onSuccess.
                if (notifyOk) {
                    callback.onSuccess(ForwardResult())
                }
            }
        }
    }

    /******************************************************** single ******************************************************/

    /**
     * 单条消息或者收藏消息，并且转发到多个目标处
     */
    fun forwardSingleMessage(
        context: Context?,
        id: String,
        targets: List<ForwardTargetBaseInfoNew>,
        parentId: String?,
        isFavorite: Boolean,
        note: String,
        richText: RichText,
        forwardContentCallbackInner: IGetDataCallback<ForwardResult>,
        listener: OnForwardContentListener?,
        additionalNoteListener: AdditionNoteListener?) {
        // The log labels the id as favourite or message so the two request types can be told
        // apart.
        val messageLogBuilder = StringBuilder()
        messageLogBuilder.append("start forward single message\n")
        if (isFavorite) {
            messageLogBuilder.append("favorite id is: $id\n")
        } else {
            messageLogBuilder.append("message id is: $id\n")
        }
        targets.forEach {
            messageLogBuilder.append("target id is: ${it.targetId}, type is: ${Constants.ForwardTargetType.describe(it.targetType)}\n")
        }
        Log.i("ForwardSendServices", messageLogBuilder.toString())

        // Filled by collectTargets: chats by chat id, threads by thread id, plus the
        // reply-in-thread thread ids.
        val targetMap = mutableMapOf<String, ForwardTargetBaseInfoNew>()
        val threadTargets = mutableMapOf<String, Transmit2ThreadTarget>()
        val replyThreadIds = mutableListOf<String>()

        collectTargets(targetMap, threadTargets, replyThreadIds, targets)

        // The request takes plain lists; the maps are kept for the callback, which uses them to
        // send notes.
        val chatIds = targetMap.keys.toList()
        val oldThreadTargets = threadTargets.values.toList()

        // The type field tells the server whether id is a message or a favourite; a null parentId
        // is sent as an empty string.
        val request = TransmitRequest.Builder()
            .id(id)
            .chatIds(chatIds)
            .threadTargets(oldThreadTargets)
            .type(if (isFavorite) TransmitRequest.Type.FAVORITE else TransmitRequest.Type.MESSAGE)
            .parentId(parentId ?: "")
        // The response is decoded by TransmitParser and handled by SingleForwardCallback, which
        // carries the target maps and the note.
        SdkSender.asynSendRequestNonWrap(
            Command.TRANSMIT, request, SingleForwardCallback(
                context,
                note, richText, targetMap, replyThreadIds, additionalNoteListener, listener, targets, forwardContentCallbackInner),
            TransmitParser)
    }

    /**
     * Turns the raw SDK response bytes into a TransmitResponse with the generated protobuf
     * adapter.
     */
    internal object TransmitParser : SdkSender.IParser<TransmitResponse> {
        override fun parse(bytes: ByteArray): TransmitResponse {
            return TransmitResponse.ADAPTER.decode(bytes)
        }
    }

    /**
     * Holds everything the single-forward reply needs: the note inputs, the chat and thread target
     * collections, the listener and the caller's callback.
     */
    private class SingleForwardCallback(
        private val context: Context?,
        private val additionNote: String,
        private val additionNotePost: RichText,
        private val targetMap: MutableMap<String, ForwardTargetBaseInfoNew>,
        private val replyThreadIds: MutableList<String>,
        private val additionalNoteListener: AdditionNoteListener?,
        private val listener: OnForwardContentListener?,
        private val targets: List<ForwardTargetBaseInfoNew>,
        private val callback: IGetDataCallback<ForwardResult>) : IGetDataCallback<TransmitResponse> {

        override fun onSuccess(response: TransmitResponse?) {
            // If either is null the forward only logs, and neither the listener nor the callback
            // is told.
            if (context != null && response != null) {
                logForwardResult(response.message_ids, response.message2threads)
                Log.i("ForwardSendServices", "start send addition note for single")
                // Notes go out first, keyed off the server's new message ids, before the
                // permission check and the listener.
                sendAdditionNotes(additionNote, additionNotePost, response.message_ids, response.message2threads,
                    targetMap, replyThreadIds, additionalNoteListener)
                // The response's file permission result is passed on together with the context.
                FileUtils.checkFilePermission(context, response.file_perm_check)
                Log.i("ForwardSendServices", "start generate callback result map for single")
                var notifyOk = true
                // Same pattern as sendMessages: an Activity is passed through, any other context
                // becomes null, and the listener may veto onSuccess.
                when (context) {
                    is Activity -> {
                        notifyOk = listener?.onForwardFinished(context,
                            matchCallbackTargets(response.message_ids, response.message2threads, targets)) ?: true
                    }
                    else -> {
                        notifyOk = listener?.onForwardFinished(null,
                            matchCallbackTargets(response.message_ids, response.message2threads, targets)) ?: true
                    }
                }
                if (notifyOk) {
                    callback.onSuccess(ForwardResult())
                }
            } else {
                Log.e("ForwardSendServices", "forward single message: context is null or response is null")
            }
        }

        /**
         * Errors go to both the listener and the callback with the error's display message.
         */
        override fun onError(err: ErrorResult) {
            Log.e("ForwardSendServices", "forward single message error: $err", err)
            listener?.onForwardFailed(null, err.displayMsg)
            callback.onError(ForwardErrorResultV3(err.displayMsg, false))
        }
    }

    /******************************************************** 合并逐条 逐条 ******************************************************/

    /**
     * 逐条转发到多个目标处
     */
    fun forwardOneByOne(context: Context?,
                        messageIds: List<String>,
                        targets: List<ForwardTargetBaseInfoNew>,
                        originMergeForwardId: String,
                        note: String,
                        richText: RichText,
                        forwardContentCallbackInner: IGetDataCallback<ForwardResult>,
                        listener: OnForwardContentListener?,
                        additionalNoteListener: AdditionNoteListener?) {
        val logMessageBuilder = StringBuilder()
        logMessageBuilder.append("start forward one by one message\n")
        messageIds.forEach {
            logMessageBuilder.append("messageId: $it")
        }
        targets.forEach {
            logMessageBuilder.append("target id is: ${it.targetId}, type is: ${Constants.ForwardTargetType.describe(it.targetType)}\n")
        }
        Log.i("ForwardSendServices", logMessageBuilder.toString())

        // Filled in parallel, so chatIds and targetList have one entry per route in the same
        // order.
        val chatIds = mutableListOf<String>()
        val targetList = mutableListOf<TransmitTarget>()
        // Filtering drops threads, hidden groups and reply-in-thread groups, so this mode never
        // forwards into threads.
        buildTargetInfoMap(targets, true).forEach {
            val transmitTarget = TransmitTarget.Builder().chatId(it.value.chatId).build()
            chatIds.add(it.value.chatId)
            targetList.add(transmitTarget)
        }

        // The server forwards each message id to each target; originMergeForwardId is passed
        // through unchanged.
        val request = BatchTransmitRequest.Builder()
            .messageIds(messageIds)
            .targets(targetList)
            .originMergeForwardId(originMergeForwardId)
        // Only the chat ids are kept for the reply, because notes here do not depend on the
        // response.
        SdkSender.asynSendRequestNonWrap(
            Command.BATCH_TRANSMIT,
            request, OneByOneForwardCallback(
                context,
                chatIds,
                listener, forwardContentCallbackInner,
                note, richText, additionalNoteListener), BatchTransmitParser)
    }

    /**
     * Decodes BatchTransmitResponse bytes with the generated protobuf adapter.
     */
    internal object BatchTransmitParser : SdkSender.IParser<BatchTransmitResponse> {
        override fun parse(bytes: ByteArray): BatchTransmitResponse {
            return BatchTransmitResponse.ADAPTER.decode(bytes)
        }
    }

    /**
     * Needs only the chat ids: the response has no per-chat message ids to map back.
     */
    private class OneByOneForwardCallback(
        private val context: Context?,
        private val chatIds: MutableList<String>,
        private val listener: OnForwardContentListener?,
        private val callback: IGetDataCallback<ForwardResult>,
        private val additionNote: String,
        private val additionNotePost: RichText,
        private val additionalNoteListener: AdditionNoteListener?): IGetDataCallback<BatchTransmitResponse> {

        /**
         * As with the other callbacks, a null context or response is only logged.
         */
        override fun onSuccess(response: BatchTransmitResponse?) {
            if (context != null && response != null) {
                Log.i("ForwardSendServices", "start send addition note for one by one")
                chatIds.forEach {
                    // One top-level note per chat: the parent is empty and reply-in-thread is
                    // false, whatever the response contains.
                    sendAdditionNote(it, "", additionNote, additionNotePost, false, additionalNoteListener)
                }
                FileUtils.checkFilePermission(context, response.file_perm_check)
                var notifyOk = true
                when (context) { // this is fake map
                    is Activity -> {
                        // No message-to-target mapping is available, so the listener always gets
                        // an empty map.
                        notifyOk = listener?.onForwardFinished(context, emptyMap()) ?: true
                    }
                    else -> {
                        notifyOk = listener?.onForwardFinished(null, emptyMap()) ?: true
                    }
                }
                // A false result from the listener suppresses onSuccess here too.
                if (notifyOk) {
                    callback.onSuccess(ForwardResult())
                }
            } else {
                Log.e("ForwardSendServices", "forward one by one message: context is null or response is null")
            }
        }

        /**
         * Failure reaches the listener and the callback with the error's display message.
         */
        override fun onError(err: ErrorResult) {
            Log.e("ForwardSendServices", "forward one by one message error: $err", err)
            listener?.onForwardFailed(null, err.displayMsg)
            callback.onError(ForwardErrorResultV3(err.displayMsg, false))
        }
    }

    /******************************************************** 合并 ******************************************************/

    /**
     * 合并转发到多个目标处
     */
    fun forwardMergeMessage(
        context: Context?,
        messageIds: List<String>,
        targets: List<ForwardTargetBaseInfoNew>,
        quasiTitle: String,
        isMergeThreadDetail: Boolean,
        threadId: String,
        isReplyInThread: Boolean,
        originMergeForwardId: String,
        note: String,
        richText: RichText,
        forwardContentCallbackInner: IGetDataCallback<ForwardResult>,
        listener: OnForwardContentListener?,
        additionalNoteListener: AdditionNoteListener?) {
        val logMessageBuilder = StringBuilder()
        logMessageBuilder.append("start forward merge message\n")
        messageIds.forEach {
            logMessageBuilder.append("messageId: $it")
        }
        targets.forEach {
            logMessageBuilder.append("target id is: ${it.targetId}, type is: ${Constants.ForwardTargetType.describe(it.targetType)}\n")
        }
        Log.i("ForwardSendServices", logMessageBuilder.toString())

        // Target collection matches forwardSingleMessage, so thread targets are supported here,
        // unlike in forwardOneByOne.
        val targetMap = mutableMapOf<String, ForwardTargetBaseInfoNew>()
        val threadTargets = mutableMapOf<String, Transmit2ThreadTarget>()
        val replyThreadIds = mutableListOf<String>()

        collectTargets(targetMap, threadTargets, replyThreadIds, targets)

        val chatIds = targetMap.keys.toList()
        val oldThreadTargets = threadTargets.values.toList()

        // isMergeThreadDetail picks MERGE_THREAD over MERGE_MESSAGE; threadId and isReplyInThread
        // describe the source thread, not the destination.
        val request = MergeForwardMessagesRequest.Builder()
            .messageIds(messageIds)
            .chatIds(chatIds)
            .quasiTitle(quasiTitle)
            .mergeType(if (isMergeThreadDetail) MergeFowardMessageType.MERGE_THREAD else MergeFowardMessageType.MERGE_MESSAGE)
            .threadId(threadId) // 合并转发话题详情
            .replyInThread(isReplyInThread) // 合并转发话题详情，是否作为话题回复转发
            .threadTargets(oldThreadTargets)
            .originMergeForwardId(originMergeForwardId)
        // Handled by MergeForwardCallback, which follows the same steps as the single-forward
        // callback.
        SdkSender.asynSendRequestNonWrap(
            Command.MERGE_FORWARD_MESSAGES,
            request, MergeForwardCallback(
                context,
                note, richText, targetMap, replyThreadIds, additionalNoteListener, listener, targets, forwardContentCallbackInner),
            MergeForwardParser)
    }

    /**
     * Decodes MergeForwardMessagesResponse bytes with the generated protobuf adapter.
     */
    internal object MergeForwardParser : SdkSender.IParser<MergeForwardMessagesResponse> {
        override fun parse(bytes: ByteArray): MergeForwardMessagesResponse {
            return MergeForwardMessagesResponse.ADAPTER.decode(bytes)
        }
    }

    /**
     * Same state as SingleForwardCallback, with a merge response type.
     */
    private class MergeForwardCallback(
        private val context: Context?,
        private val additionNote: String,
        private val additionNotePost: RichText,
        private val targetMap: MutableMap<String, ForwardTargetBaseInfoNew>,
        private val replyThreadIds: MutableList<String>,
        private val additionalNoteListener: AdditionNoteListener?,
        private val listener: OnForwardContentListener?,
        private val targets: List<ForwardTargetBaseInfoNew>,
        private val callback: IGetDataCallback<ForwardResult>) : IGetDataCallback<MergeForwardMessagesResponse> {

        override fun onSuccess(response: MergeForwardMessagesResponse?) {
            if (context != null && response != null) {
                // The server's chat and thread results are logged before the notes go out.
                logForwardResult(response.message_ids, response.message2threads)
                Log.i("ForwardSendServices", "start send addition note for merge")
                // Notes first, then the permission check, then the listener and the callback, as
                // in the single path.
                sendAdditionNotes(additionNote, additionNotePost, response.message_ids, response.message2threads,
                    targetMap, replyThreadIds, additionalNoteListener)
                FileUtils.checkFilePermission(context, response.file_perm_check)
                Log.i("ForwardSendServices", "start generate callback result map for merge")
                // 回调
                var notifyOk = true
                when (context) {
                    is Activity -> {
                        notifyOk = listener?.onForwardFinished(context,
                            matchCallbackTargets(response.message_ids, response.message2threads, targets)) ?: true
                    }
                    else -> {
                        notifyOk = listener?.onForwardFinished(null,
                            matchCallbackTargets(response.message_ids, response.message2threads, targets)) ?: true
                    }
                }
                // onSuccess runs only if the listener did not return false.
                if (notifyOk) {
                    callback.onSuccess(ForwardResult())
                }
            } else {
                Log.e("ForwardSendServices", "forward merge message: context is null or response is null")
            }
        }

        /**
         * Errors are reported to both the listener and the callback.
         */
        override fun onError(err: ErrorResult) {
            Log.e("ForwardSendServices", "forward merge message error: $err", err)
            listener?.onForwardFailed(null, err.displayMsg)
            callback.onError(ForwardErrorResultV3(err.displayMsg, false))
        }
    }

    /**
     * Sends content that the server does not forward itself (text, images...) as new messages to
     * the targets, with the note.
     */
    suspend fun sendForwardAsync(
        content: com.ss.android.lark.forwardv3.messageforward.ForwardContent,
        targets: List<ForwardTargetBaseInfoNew>,
        note: String,
        richText: RichText,
        context: Context,
        callback: IGetDataCallback<ForwardResult>,
        additionalNoteListener: AdditionNoteListener?
    ) {
        // The loaded params are copied into an ArrayList because sendMessages takes that type; the
        // null listener means completion depends only on callback.
        val params = ArrayList(content.loadMessageParams())
        sendMessages(context, params, targets, note, richText, callback, null, additionalNoteListener)
    }

    /**
     * Either map may be null and is then skipped, so the log still shows both section headers.
     */
    private fun logForwardResult(message_ids: Map<String, String>?,
                                 message2threads: Map<String, Transmit2ThreadTarget>?) {
        val logMessageBuilder = StringBuilder()
        logMessageBuilder.append("forward to chat:\n")
        message_ids?.forEach {
            logMessageBuilder.append("   chatId: ${it.key} <---> messageId: ${it.value}\n")
        }
        logMessageBuilder.append("forward to thread:\n")
        message2threads?.forEach {
            logMessageBuilder.append("   messageId: ${it.key} <---> thread's threadId: ${it.value.thread_id}, channelId: ${it.value.channel_id}\n")
        }
        Log.i("ForwardSendServices", logMessageBuilder.toString())
    }
}

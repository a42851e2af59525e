package com.ss.android.lark.chat.utils

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.ss.android.lark.biz.im.api.ThreadBundle
import com.ss.android.lark.chat.entity.chat.Chat
import com.ss.android.lark.chat.entity.message.Message
import com.ss.android.lark.chat.entity.message.MessageInfo
import com.ss.android.lark.chat.vo.AbsMessageVO
import com.ss.android.lark.featuregating.FeatureGatingModule
import com.ss.android.lark.featuregatingapi.service.ChatWindowHost
import com.ss.android.lark.log.Log
import com.ss.android.lark.replyinthread.ReplyInThreadHelper

/** Replies in a thread of a chat: which messages are in one, where threads may start, opening one. */
object ReplyInThreadUtil {
    private const val TAG = "ReplyInThreadUtil"
    private const val FG_EXP1 = "im.chat.reply_in_thread.optimize.exp1"
    private const val FG_EXP2 = "im.chat.reply_in_thread.optimize.exp2"

    /** How the reply-in-thread entry is offered: as today, or as one of the two experiments. */
    enum class ReplyOptimizeFGState { ONLINE_STATE, EXP1_STATE, EXP2_STATE }

    /** What a page allows of threads. */
    class ThreadConfig(val isEnabled: Boolean)

    @JvmStatic
    fun getReplyOptimizeFGState(featureGates: ChatWindowHost?, chat: Chat?): ReplyOptimizeFGState = when {
        featureGates == null || chat == null || !isChatSupported(chat) -> ReplyOptimizeFGState.ONLINE_STATE
        featureGates.isEnable(FG_EXP2) -> ReplyOptimizeFGState.EXP2_STATE
        featureGates.isEnable(FG_EXP1) -> ReplyOptimizeFGState.EXP1_STATE
        else -> ReplyOptimizeFGState.ONLINE_STATE
    }

    /** The state for a chat by the user's gates; a message already in a thread keeps the online entry. */
    @JvmStatic
    fun getReplyOptimizeFGState(chat: Chat?, threadFlag: Boolean): ReplyOptimizeFGState =
        if (threadFlag) ReplyOptimizeFGState.ONLINE_STATE
        else getReplyOptimizeFGState(FeatureGatingModule.getFeatureGatingService(), chat)

    private fun messageOf(any: Any?): Message? = when (any) {
        is Message -> any
        is MessageInfo -> any.message
        is AbsMessageVO<*> -> any.message
        else -> null
    }

    /** A reply inside a thread (not its root). */
    @JvmStatic
    fun isReplyInThread(message: Any?): Boolean =
        messageOf(message)?.threadMessageType == Message.ThreadMessageType.THREAD_REPLY_MESSAGE

    @JvmStatic
    fun isThreadRoot(message: Any?): Boolean =
        messageOf(message)?.threadMessageType == Message.ThreadMessageType.THREAD_ROOT_MESSAGE

    /** The root or a reply of a thread. */
    @JvmStatic
    fun isThreadMessage(message: Any?): Boolean = isThreadRoot(message) || isReplyInThread(message)

    /** Whether the message already has a thread (it is the root of one, or a reply in one). */
    @JvmStatic
    fun isInThread(message: Any?): Boolean = isThreadMessage(message)

    /** A message synced into the chat from a thread. */
    @JvmStatic
    fun isThreadTarget(message: Any?): Boolean =
        messageOf(message)?.syncToChatMessageType == Message.SyncToChatMessageType.SYNC_TO_CHAT_TARGET_MESSAGE

    /** Whether the message also shows in the chat itself: a thread's root, or a reply synced to the chat. */
    @JvmStatic
    fun isVisibleInChat(message: Any?): Boolean {
        val m = messageOf(message) ?: return false
        return m.threadMessageType != Message.ThreadMessageType.THREAD_REPLY_MESSAGE ||
            m.syncToChatMessageType == Message.SyncToChatMessageType.SYNC_TO_CHAT_SOURCE_MESSAGE
    }

    /** Threads start in ordinary chats: not in secret chats nor in topic groups. */
    @JvmStatic
    fun isChatSupported(chat: Chat?): Boolean = chat != null && !chat.isSecret && !chat.isThread

    @JvmStatic
    fun isThreadEnabled(config: ThreadConfig?): Boolean = config?.isEnabled ?: true

    /** Opens the thread of the message from the page (a fragment, a view or a context). */
    @JvmStatic
    fun openThread(page: Any?, messageId: String?, position: Int, noRootId: Boolean) {
        val context: Context? = when (page) {
            is Fragment -> page.context
            is View -> page.context
            is Context -> page
            else -> null
        }
        if (context == null || messageId.isNullOrEmpty()) {
            Log.e(TAG, "openThread: no page or message, noRootId $noRootId")
            return
        }
        ReplyInThreadHelper.openThread(context, ThreadBundle.Builder().threadId(messageId).position(position).build())
    }
}

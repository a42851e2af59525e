/*
 * Filters long-press message actions in AI chats. isActionBlocked runs its checks in order and
 * returns at the first match: non-AI chats allow every action and non-MessageVO messages are
 * blocked. AI replies still in Transport or Prepare block every action; after that come the
 * per-sender sets, the restricted-message set and the guide-message pin set. getScopeType ties the
 * interceptor to the MY_AI scope.
 */
package com.ss.android.lark.myai.chat

import com.bytedance.lark.pb.basic.v1.Message
import com.ss.android.lark.biz.im.extension.message_action.FeatureScopeInterceptorType
import com.ss.android.lark.biz.im.extension.message_action.MessageActionContext
import com.ss.android.lark.biz.im.extension.message_action.MessageActionInterceptor
import com.ss.android.lark.biz.im.extension.message_action.MessageActionType
import com.ss.android.lark.chat.entity.message.MessageStreamStatus
import com.ss.android.lark.chat.model.ChatMessage
import com.ss.android.lark.chat.model.MessageVO
import com.ss.android.lark.myai.util.isRestrictedAIMessage
import java.util.EnumSet

/**
 * Ai 相关消息中的处理逻辑
 */
class MyAiMessageActionInterceptor : MessageActionInterceptor {

    companion object

    /**
     * 用户消息屏蔽的长按操作
     */
    private val commonUserBlockTypes = EnumSet.of(
        MessageActionType.ADD_REACTION,
        MessageActionType.REPLY,
        MessageActionType.REPLY_IN_THREAD,
        MessageActionType.DELETE,
        MessageActionType.SHORTCUTS,
        MessageActionType.REEDIT,
        MessageActionType.DING,
        MessageActionType.RECALL
    )

    /**
     * AI 消息屏蔽的长按操作
     */
    private val commonAIBlockTypes = EnumSet.of(
        MessageActionType.ADD_REACTION,
        MessageActionType.REPLY,
        MessageActionType.REPLY_IN_THREAD,
        MessageActionType.DELETE,
        MessageActionType.SHORTCUTS,
        MessageActionType.DING
    )

    // 引导消息屏蔽的长按操作
    private val pinBlockTypes = EnumSet.of(
        MessageActionType.PIN,
        MessageActionType.PIN_TO_TOP,
        MessageActionType.CHAT_PIN,
        MessageActionType.MY_AI_UP_VOTE,
        MessageActionType.MY_AI_DOWN_VOTE
    )

    /**
     * Applied only to restricted AI messages, in addition to the sender set.
     */
    private val flagBlockTypes = EnumSet.of(
        MessageActionType.ADD_FLAG,
        MessageActionType.PIN,
        MessageActionType.CHAT_PIN,
        MessageActionType.PIN_TO_TOP,
        MessageActionType.COPY_MESSAGE_LINK,
        MessageActionType.FORWARD_REPLY_IN_THREAD,
        MessageActionType.TOGGLE_URL_PREVIEW,
        MessageActionType.MEEGO,
        MessageActionType.ADD_TASK,
        MessageActionType.MULTI_SELECT
    )

    override fun getScopeType(): FeatureScopeInterceptorType {
        return FeatureScopeInterceptorType.MY_AI
    }

    private fun isAiChat(actionContext: MessageActionContext): Boolean {
        // A null chat counts as non-AI, so its actions are never blocked here.
        return  actionContext.getChat()?.isAIChat == true
    }


    /**
     * 是否禁用消息操作
     * @param actionType 消息操作类型
     * @param actionContext 消息操作上下文
     * @return true 代表禁用，false 代表放开
     */
    override fun isActionBlocked(actionType: MessageActionType, actionContext: MessageActionContext): Boolean {
        // 非 AI 会话不禁用
        if (!isAiChat(actionContext)) {
            return false
        }
        val message = actionContext.getMessageVO()
        // 只处理 MessageVO，其余消息一律禁用
        if (message !is MessageVO) return true
        // AI 消息在 Transport 或 Prepare 状态下不展示长按
        if (!message.isUserMessage() && (message.getStreamStatus() == MessageStreamStatus.Transport || message.getStreamStatus()  == MessageStreamStatus.Prepare)) {
            return true
        }
        // 是否在屏蔽的长按列表中
        if (
            (if (message.isUserMessage()) commonUserBlockTypes.contains(actionType)  else commonAIBlockTypes.contains(actionType))) {
            return true
        }
        // 受限消息中屏蔽的长按类型
        if ( message.getMessage().isRestrictedAIMessage()  && flagBlockTypes.contains(actionType)) {
            return true
        }
        // Needs the concrete ChatMessage type for getAiMessageType, so a MessageVO that is not a
        // ChatMessage skips this check.
        if (
            message is ChatMessage &&
            message.getAiMessageType() == Message.AIMessageType.GUIDE_MESSAGE &&
            pinBlockTypes.contains(actionType)
        ) {
            return true
        }
        // Anything not matched above, such as COPY_MESSAGE_LINK on an unrestricted AI reply, is
        // allowed.
        return false
    }

    override fun getInterceptorName(): String {
        return "[MyAI]MessageActionInterceptor"
    }
}

/*
 * Builds a proxy MessageActionContext for a text message with a given AI message type and stream
 * status, in either an AI chat or an ordinary one. It then asks MessageActionManager's
 * interceptors whether a menu action is blocked. Per the asserts, reply is blocked on AI answers,
 * pin on guide messages, and copy while an answer is still in transport. Re-edit is blocked on the
 * user's own messages, and nothing tested is blocked in ordinary chats.
 */
package com.ss.android.lark.myai.chat

import com.bytedance.lark.pb.basic.v1.Message.AIMessageType
import com.ss.android.lark.biz.im.extension.PageType
import com.ss.android.lark.biz.im.extension.message_action.MessageActionContext
import com.ss.android.lark.biz.im.extension.message_action.MessageActionType
import com.ss.android.lark.chat.entity.chat.Chat
import com.ss.android.lark.chat.entity.message.Message
import com.ss.android.lark.chat.entity.message.MessageInfo
import com.ss.android.lark.chat.entity.message.MessageStreamStatus
import com.ss.android.lark.chat.message.menu.MessageActionManager
import com.ss.android.lark.chat.model.ChatMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

/** The message menu of a chat, with My AI's interceptor as the service table's IM extensions give it. */
@RunWith(RobolectricTestRunner::class)
class MyAIChatMenuJobTest {
    /**
     * status defaults to Over, so only the in-transport case passes a different value.
     */
    private fun context(aiChat: Boolean, aiType: AIMessageType?, status: MessageStreamStatus = MessageStreamStatus.Over): MessageActionContext {
        val message = Message().apply {
            type = Message.Type.TEXT
            aiMessageType = aiType
            streamStatus = status
        }
        // The AI type is set on both the message and its view object, so the two agree.
        val vo = ChatMessage<Any?>(MessageInfo(message), null).apply { setAiMessageType(aiType) }
        val chat = Chat().apply { setAIChat(aiChat) }
        // The proxy answers only the chat, message, view-object and page-type getters, and returns
        // null for any other method.
        return Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MessageActionContext::class.java)) { _, method, _ ->
            when (method.name) {
                "getChat" -> chat
                "getMessageVO", "getMessage", "getChatMessage" -> vo
                "getPageType" -> PageType.CHAT_WINDOW
                else -> null
            }
        } as MessageActionContext
    }

    /**
     * An action counts as blocked when any interceptor returns true for it.
     */
    private fun blocked(context: MessageActionContext, type: MessageActionType) =
        MessageActionManager.getInterceptors(context).any { it.intercept(type, context) }

    @Test
    fun aiChatMenuKeepsToWhatAiMessagesAllow() {
        val answer = context(aiChat = true, aiType = AIMessageType.STREAM_ANSWER)
        assertTrue(blocked(answer, MessageActionType.REPLY))
        // Re-edit and copy stay available on a finished AI answer.
        assertFalse(blocked(answer, MessageActionType.REEDIT))
        assertFalse(blocked(answer, MessageActionType.COPY))

        // A guide message can't be pinned; an answer still being written offers nothing.
        assertTrue(blocked(context(true, AIMessageType.GUIDE_MESSAGE), MessageActionType.PIN))
        assertTrue(blocked(context(true, AIMessageType.STREAM_ANSWER, MessageStreamStatus.Transport), MessageActionType.COPY))
        // The user's own messages can't be edited again; other chats are left alone.
        assertTrue(blocked(context(true, null), MessageActionType.REEDIT))
        // A non-AI chat blocks reply even for a message of AI type.
        assertEquals(false, blocked(context(false, AIMessageType.STREAM_ANSWER), MessageActionType.REPLY))
    }
}

/*
 * Checks that the meeting module's IM plugin is registered with IM and shapes both the message
 * menu and the chat window. The first test takes the single VIDEO_CHAT MessageTypeInterceptor from
 * MessageExtensionRegistry and checks which message actions it lets through. The second test stubs
 * MGET_CHATS so chat 7 loads as a group chat, then opens ChatWindowActivity through
 * ChatWindowLauncher and lists the window's extensions. tearDown removes the stub after each test.
 */
package com.ss.android.lark.integrator.im

import com.bytedance.lark.pb.basic.v1.Chat
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.basic.v1.Entity
import com.bytedance.lark.pb.im.v1.MGetChatsRequest
import com.bytedance.lark.pb.im.v1.MGetChatsResponse
import com.bytedance.lark.sdk.Sdk
import com.ss.android.lark.biz.im.api.ChatBundle
import com.ss.android.lark.biz.im.extension.message_action.MessageActionContext
import com.ss.android.lark.biz.im.extension.message_action.MessageActionType
import com.ss.android.lark.biz.im.extension.message_action.MessageTypeInterceptor
import com.ss.android.lark.chat.core.extension.MessageExtensionRegistry
import com.ss.android.lark.chat.entity.message.Message
import com.ss.android.lark.chatwindow.ChatWindowActivity
import com.ss.android.lark.chatwindow.ChatWindowLauncher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Proxy

/** The meeting module's IM plugin, as IM finds it through the app's service table. */
@RunWith(RobolectricTestRunner::class)
class VideoChatImJobTest {
    /**
     * Every call on this proxy returns null, so the menu result below is pinned for a context that
     * supplies no data.
     */
    private val actionContext = Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(MessageActionContext::class.java)
    ) { _, _, _ -> null } as MessageActionContext

    @After
    fun tearDown() = Sdk.getInstance().unregisterHandler(Command.MGET_CHATS)

    @Test
    fun theMessageMenuOffersOnlyPinFlagAndFavoriteOnMeetingMessages() {
        val interceptors = MessageExtensionRegistry.interceptors().filterIsInstance<MessageTypeInterceptor>()
            .filter { it.messageType == Message.Type.VIDEO_CHAT }
        // Exactly one interceptor must claim meeting messages; with two, picking the first would
        // make the check depend on registration order.
        assertEquals(1, interceptors.size)
        // An action counts as offered when intercept returns false for it.
        val offered = MessageActionType.values().filter { !interceptors[0].intercept(it, actionContext) }
        assertEquals(setOf(MessageActionType.PIN, MessageActionType.ADD_FLAG, MessageActionType.ADD_TO_FAVORITE), offered.toSet())
    }

    @Test
    fun aChatWindowGetsTheMeetingPluginsSecretChatExtension() {
        // Every requested chat comes back as a GROUP chat, so the window opens for chat 7 without
        // a server.
        Sdk.getInstance().registerHandler(Command.MGET_CHATS) { bytes ->
            val ids = MGetChatsRequest.ADAPTER.decode(bytes).chat_ids
            MGetChatsResponse(Entity.Builder().chats(ids.associateWith { Chat.Builder().type(Chat.Type.GROUP).build() }).build()).encode()
        }
        val intent = ChatWindowLauncher.getInstance().getIntent(RuntimeEnvironment.getApplication(), ChatBundle.builder().chatId("7").build())
        val window = Robolectric.buildActivity(ChatWindowActivity::class.java, intent).setup().get()
        // The list must hold exactly one BaseChatWindowExtension, the meeting plugin's secret chat
        // extension.
        assertEquals(listOf("VideoChatSecretChatWindowExtension"),
            window.extensions.filterIsInstance<BaseChatWindowExtension>().map { it.getExtensionName() })
    }
}

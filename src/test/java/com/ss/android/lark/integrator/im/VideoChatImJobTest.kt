package com.ss.android.lark.integrator.im

import com.bytedance.i18n.claymore.PluginServiceLoader
import com.ss.android.lark.biz.im.api.extension.ImExtension
import com.ss.android.lark.biz.im.api.extension.ImExtensionType
import com.ss.android.lark.biz.im.extension.message_action.MessageAction2
import com.ss.android.lark.biz.im.extension.message_action.MessageActionContext
import com.ss.android.lark.biz.im.extension.message_action.MessageActionType
import com.ss.android.lark.chat.entity.message.Message
import com.ss.android.lark.im.base.ImExtensionService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

/** The meeting module's IM plugin, as IM finds it through the app's service table. */
@RunWith(RobolectricTestRunner::class)
class VideoChatImJobTest {
    private val actionContext = Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(MessageActionContext::class.java)
    ) { _, _, _ -> null } as MessageActionContext

    @Test
    fun meetingMessagesOfferOnlyPinFlagAndFavorite() {
        val actions = ImExtensionService.getExtensions(ImExtensionType.MESSAGE_ACTION_INTERCEPTOR, MessageAction2::class.java)
            .filter { it.getMessageType() == Message.Type.VIDEO_CHAT }
        assertEquals(1, actions.size)
        val handled = MessageActionType.values().filter { actions[0].canHandleAction(it, actionContext) }
        assertEquals(setOf(MessageActionType.PIN, MessageActionType.ADD_FLAG, MessageActionType.ADD_TO_FAVORITE), handled.toSet())
    }

    @Test
    fun chatWindowsGetTheSecretChatExtension() {
        val extension = PluginServiceLoader.loadAll(ImExtension::class.java).asSequence()
            .filterIsInstance<VideoChatImExtension>().single()
        val windowExtensions = extension.getChatWindowProviders().flatMap { it.provideExtensions() }
        assertTrue(windowExtensions.single() is VideoChatSecretChatWindowExtension)
        assertEquals("VideoChatSecretChatWindowExtension", (windowExtensions.single() as BaseChatWindowExtension).getExtensionName())
        assertFalse(extension.getCellProviders().isEmpty())
    }
}

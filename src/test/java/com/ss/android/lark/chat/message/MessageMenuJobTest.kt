package com.ss.android.lark.chat.message

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.im.v1.UpdateMessageFlagRequest
import com.bytedance.lark.pb.im.v1.UpdateMessageFlagResponse
import com.bytedance.lark.sdk.Sdk
import com.ss.android.lark.biz.im.extension.PageType
import com.ss.android.lark.biz.im.extension.message_action.MessageAction
import com.ss.android.lark.biz.im.extension.message_action.MessageActionContext
import com.ss.android.lark.chat.chatwindow.chat.v2.push.ChatPushContainer
import com.ss.android.lark.chat.entity.chat.Chat
import com.ss.android.lark.featuregating.FeatureGatingModule
import com.ss.android.lark.chat.entity.message.Message
import com.ss.android.lark.chat.entity.message.MessageInfo
import com.ss.android.lark.chat.message.menu.MessageActionCallback
import com.ss.android.lark.chat.message.menu.provider.ChatReplyActionProvider
import com.ss.android.lark.chat.message.menu.v2.MessageActionPanel
import com.ss.android.lark.chat.message.menu.v2.adapter.entity.MessageActionVo
import com.ss.android.lark.chat.model.ChatMessage
import com.ss.android.lark.search.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.lang.reflect.Proxy

/** A message's long-press panel in a chat window page: the first commit's action providers fill it, and a tapped action runs. */
@RunWith(RobolectricTestRunner::class)
class MessageMenuJobTest {
    @After
    fun tearDown() {
        Sdk.getInstance().unregisterHandler(Command.UPDATE_MESSAGE_FLAG)
    }

    /** The chat window's feature gates, as the window shares them with its parts. */
    private val pushContainer = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ChatPushContainer::class.java)) { _, method, _ ->
        if (method.name == "getChatWindowHost" || method.name == "getWindowHost") FeatureGatingModule.getFeatureGatingService() else null
    }

    private fun context(activity: Activity, message: ChatMessage<*>): MessageActionContext =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MessageActionContext::class.java, ChatReplyActionProvider.ReplyContext::class.java)) { _, method, _ ->
            when (method.name) {
                "getContext", "getActivity" -> activity
                "getPageType" -> PageType.CHAT_WINDOW
                "getMessage", "getMessageVO", "getChatMessage" -> message
                "getMessageInfo", "getMessageEntity" -> message.messageInfo
                "getChat" -> message.messageInfo.chat
                "getMessageType" -> Message.Type.TEXT
                "getContainer", "getPushContainer", "getChatPushContainer" -> pushContainer
                "getMenuConfig" -> object : MessageActionContext.MenuConfig {
                    override fun isDingEnabled() = false
                    override fun getDingData(): Any? = null
                }
                else -> when (method.returnType) {
                    java.lang.Boolean.TYPE -> false
                    Integer.TYPE -> 0
                    else -> null
                }
            }
        } as MessageActionContext

    private fun texts(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theFlagActionOfAMessagesPanelFlagsItThroughTheServer() {
        var flag: UpdateMessageFlagRequest? = null
        Sdk.getInstance().registerHandler(Command.UPDATE_MESSAGE_FLAG) { flag = UpdateMessageFlagRequest.ADAPTER.decode(it); UpdateMessageFlagResponse().encode() }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val root = FrameLayout(activity)
        activity.setContentView(root)
        val info = MessageInfo(Message().apply { id = "m1"; chatId = "c1"; type = Message.Type.TEXT }).apply { chat = Chat().apply { id = "c1"; type = Chat.Type.P2P } }
        val panel = MessageActionPanel(activity, root)
        val selected = ArrayList<MessageAction>()

        panel.show(context(activity, ChatMessage<Any?>(info, null)), object : MessageActionCallback {
            override fun onActionSelected(messageAction: MessageAction, showReactionBar: Boolean) {
                selected += messageAction
            }
        })
        ShadowLooper.idleMainLooper()
        assertTrue(panel.isShowing)
        val labels = panel.messageActions.filterIsInstance<MessageActionVo>().map { it.label }
        assertTrue(labels.toString(), "Flag" in labels)

        // Tapping the row of the flag action flags the message and closes the panel.
        texts(panel.allActionRv).first { it.text == "Flag" }.let { it.parent as View }.performClick()
        waitUntil { flag != null }
        assertEquals("m1", flag!!.message_id)
        assertEquals(true, flag!!.is_flagged)
        ShadowLooper.idleMainLooper()
        assertFalse(panel.isShowing)
    }
}

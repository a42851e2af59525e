/*
 * Drives the chat window activity under Robolectric against protocol handlers registered on the
 * shared Sdk instance, then opens a message's long-press panel and taps its actions. The
 * MGET_CHATS handler answers each asked chat id with a P2P chat, GET_CHAT_MESSAGES returns the
 * single text message m1 in chat c1, and UPDATE_MESSAGE_FLAG records the decoded request before
 * returning an empty response. Actions are found by the text of their labels anywhere under the
 * content root, and the clickable row is taken as the label's parent. Flagging must send m1 with
 * is_flagged true and close the panel, and Forward must add a ForwardNewFragment.
 */
package com.ss.android.lark.chat.message

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.basic.v1.Content
import com.bytedance.lark.pb.basic.v1.Entity
import com.bytedance.lark.pb.im.v1.GetChatMessagesResponse
import com.bytedance.lark.pb.im.v1.MGetChatsRequest
import com.bytedance.lark.pb.im.v1.MGetChatsResponse
import com.bytedance.lark.pb.im.v1.UpdateMessageFlagRequest
import com.bytedance.lark.pb.im.v1.UpdateMessageFlagResponse
import com.bytedance.lark.sdk.Sdk
import com.ss.android.lark.biz.im.api.ChatBundle
import com.ss.android.lark.chatwindow.ChatWindowActivity
import com.ss.android.lark.chatwindow.ChatWindowLauncher
import com.ss.android.lark.forwardv3.ForwardNewFragment
import com.ss.android.lark.search.waitUntil
import okio.ByteString
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.bytedance.lark.pb.basic.v1.Chat as PbChat
import com.bytedance.lark.pb.basic.v1.Message as PbMessage

/** A message's long-press panel in the chat window: the first commit's action providers fill it, and a tapped action runs. */
@RunWith(RobolectricTestRunner::class)
class MessageMenuJobTest {
    /**
     * Handlers live on the Sdk singleton, so all three are removed after each test to keep them
     * out of later tests.
     */
    @After
    fun tearDown() = listOf(Command.MGET_CHATS, Command.GET_CHAT_MESSAGES, Command.UPDATE_MESSAGE_FLAG).forEach { Sdk.getInstance().unregisterHandler(it) }

    /**
     * Walks the view tree depth first and gathers every TextView; views that are neither a
     * TextView nor a group add nothing.
     */
    private fun texts(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aLongPressedMessagesFlagActionFlagsItAndItsForwardOpensTheForwardPicker() {
        val sdk = Sdk.getInstance()
        // Decodes the requested chat ids and maps each of them to a P2P chat, so whichever chat
        // the window asks for is answered.
        sdk.registerHandler(Command.MGET_CHATS) { bytes ->
            MGetChatsResponse(Entity.Builder().chats(MGetChatsRequest.ADAPTER.decode(bytes).chat_ids.associateWith {
                PbChat.Builder().type(PbChat.Type.P2P).build()
            }).build()).encode()
        }
        sdk.registerHandler(Command.GET_CHAT_MESSAGES) {
            // The message's chat c1 matches the chat id the intent opens below.
            val message = PbMessage("m1", "c1", PbMessage.Type.TEXT, Content("hi", null, null), ByteString.EMPTY)
            GetChatMessagesResponse(listOf("m1"), Entity.Builder().messages(mapOf("m1" to message)).build()).encode()
        }
        var flag: UpdateMessageFlagRequest? = null
        // Keeps the last flag request so the test can read it after waiting; null means no request
        // was sent yet.
        sdk.registerHandler(Command.UPDATE_MESSAGE_FLAG) { flag = UpdateMessageFlagRequest.ADAPTER.decode(it); UpdateMessageFlagResponse().encode() }
        val intent = ChatWindowLauncher.getInstance().getIntent(RuntimeEnvironment.getApplication(), ChatBundle.builder().chatId("c1").build())
        val activity = Robolectric.buildActivity(ChatWindowActivity::class.java, intent).setup().get()
        val list = activity.messageList.getRecyclerView()
        // The panel is searched under the whole content root.
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        // Long-presses the first row each time because the panel closes after an action, waits
        // until the label shows, and returns its parent as the row to click.
        fun action(label: String): View {
            list.getChildAt(0).performLongClick()
            waitUntil { texts(content).any { it.text == label } }
            return texts(content).first { it.text == label }.parent as View
        }
        // The single message must be bound as a row before it can be long-pressed.
        waitUntil { list.childCount == 1 }

        // Tapping the row of the flag action flags the message and closes the panel.
        action("Flag").performClick()
        // Waits for both the request and the panel closing, since the panel is gone once no "Flag"
        // label remains.
        waitUntil { flag != null && texts(content).none { it.text == "Flag" } }
        assertEquals("m1" to true, flag!!.message_id to flag!!.is_flagged)

        // Reopens the panel on the same row; the forward picker shows up as a fragment of the
        // activity.
        action("Forward").performClick()
        waitUntil { activity.supportFragmentManager.fragments.any { it is ForwardNewFragment } }
    }
}

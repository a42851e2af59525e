package com.ss.android.lark.chat.chatwindow

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bytedance.lark.pb.basic.v1.Chat
import com.bytedance.lark.pb.basic.v1.Chatter
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.basic.v1.Entity
import com.bytedance.lark.pb.contact.v1.MGetChattersRequest
import com.bytedance.lark.pb.contact.v1.MGetChattersResponse
import com.bytedance.lark.pb.im.v1.AIRoundInfo
import com.bytedance.lark.pb.im.v1.GetAIRoundQuickActionResponse
import com.bytedance.lark.pb.im.v1.GetIMAILastRoundInfoResponse
import com.bytedance.lark.pb.im.v1.GetMessagesByPositionsResponse
import com.bytedance.lark.pb.im.v1.MGetChatsRequest
import com.bytedance.lark.pb.im.v1.MGetChatsResponse
import com.bytedance.lark.pb.im.v1.ReportEnterMyAIMainChatRequest
import com.bytedance.lark.pb.im.v1.ReportEnterMyAIMainChatResponse
import com.bytedance.lark.sdk.Sdk
import com.ss.android.lark.biz.im.api.ChatBundle
import com.ss.android.lark.chatwindow.ChatWindowActivity
import com.ss.android.lark.chatwindow.ChatWindowLauncher
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.myai.chat.MyAiMainChatExtension
import com.ss.android.lark.pb.office_ai.QuickAction
import com.ss.android.lark.search.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The chat window takes in the extensions of the modules' chat window providers: My AI's in a chat with the AI. */
@RunWith(RobolectricTestRunner::class)
class MyAIChatWindowJobTest {
    @After
    fun tearDown() {
        listOf(Command.MGET_CHATS, Command.MGET_CHATTERS, Command.REPORT_ENTER_MY_AI_MAIN_CHAT, Command.MY_AI_GET_LAST_ROUND_INFO,
            Command.GET_MESSAGES_BY_POSITIONS, Command.MY_AI_GET_AI_ROUND_QUICK_ACTION).forEach { Sdk.getInstance().unregisterHandler(it) }
    }

    private fun open(chatId: String): ChatWindowActivity {
        val intent = ChatWindowLauncher.getInstance().getIntent(RuntimeEnvironment.getApplication(), ChatBundle.builder().chatId(chatId).build())
        return Robolectric.buildActivity(ChatWindowActivity::class.java, intent).setup().get()
    }

    @Test
    fun aChatWithTheAIGetsTheMyAIExtensionWhichReportsTheEntry() {
        // Chat 42 is with chatter "ai" (an AI), chat 43 with chatter "bob" (a user).
        val partner = mapOf("42" to "ai", "43" to "bob")
        Sdk.getInstance().registerHandler(Command.MGET_CHATS) { bytes ->
            val ids = MGetChatsRequest.ADAPTER.decode(bytes).chat_ids
            MGetChatsResponse(Entity.Builder().chats(ids.associateWith { Chat(partner[it], okio.ByteString.EMPTY) }).build()).encode()
        }
        Sdk.getInstance().registerHandler(Command.MGET_CHATTERS) { bytes ->
            val ids = MGetChattersRequest.ADAPTER.decode(bytes).chatter_ids
            MGetChattersResponse(ids.associateWith { Chatter.Builder().type(if (it == "ai") 3 else 1).build() }).encode()
        }
        val entered = ArrayList<String>()
        Sdk.getInstance().registerHandler(Command.REPORT_ENTER_MY_AI_MAIN_CHAT) {
            entered += ReportEnterMyAIMainChatRequest.ADAPTER.decode(it).chat_id
            ReportEnterMyAIMainChatResponse().encode()
        }

        val aiWindow = open("42")
        assertTrue(aiWindow.extensions.any { it is MyAiMainChatExtension })
        waitUntil { entered.isNotEmpty() }
        assertEquals(listOf("42"), entered)

        // The extension stays out of the way in a chat with a person.
        open("43")
        assertEquals(listOf("42"), entered)
    }

    @Test
    fun theBarAboveTheKeyboardShowsTheNewTopicItemAndTheRoundsQuickActions() {
        // Chat 44 is with an AI; its last round is done, and the server offers one quick action for it.
        Sdk.getInstance().registerHandler(Command.MGET_CHATS) { bytes ->
            val ids = MGetChatsRequest.ADAPTER.decode(bytes).chat_ids
            MGetChatsResponse(Entity.Builder().chats(ids.associateWith { Chat("ai", okio.ByteString.EMPTY) }).build()).encode()
        }
        Sdk.getInstance().registerHandler(Command.MGET_CHATTERS) { bytes ->
            MGetChattersResponse(MGetChattersRequest.ADAPTER.decode(bytes).chatter_ids.associateWith { Chatter.Builder().type(3).build() }).encode()
        }
        Sdk.getInstance().registerHandler(Command.MY_AI_GET_LAST_ROUND_INFO) {
            GetIMAILastRoundInfoResponse.Builder().ai_last_round_info(AIRoundInfo.Builder().roundId(9L).roundLastPosition(4)
                .status(AIRoundInfo.Status.DONE).build()).build().encode()
        }
        Sdk.getInstance().registerHandler(Command.GET_MESSAGES_BY_POSITIONS) { GetMessagesByPositionsResponse.Builder().build().encode() }
        Sdk.getInstance().registerHandler(Command.MY_AI_GET_AI_ROUND_QUICK_ACTION) {
            GetAIRoundQuickActionResponse("9", listOf(QuickAction.Builder().id("q1").name("sum").display_name("Summarize").build())).encode()
        }

        val bar = open("44").findViewById<ViewGroup>(R.id.chat_window_keyboard_top)
        fun texts(view: View): List<String> = when (view) {
            is TextView -> if (view.visibility == View.VISIBLE) listOf(view.text.toString()) else emptyList()
            is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
        waitUntil { texts(bar) == listOf("New topic", "Summarize") }
    }
}

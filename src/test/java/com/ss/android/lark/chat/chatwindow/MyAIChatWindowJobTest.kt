/*
 * Checks the My AI extension of the chat window. It covers which chats get the extension, the
 * entry report, the bar above the keyboard and the tools bar over the list. It also covers the
 * follow-up quick actions under the AI's last answer, the long-press block while the AI answers,
 * chatter display names and how a staged quick action is prepared for sending. Each test registers
 * SDK command handlers before opening a window, usually answering every chat with partner "ai" and
 * every chatter with type 3. Visible text is read through texts, and later updates are awaited
 * with waitUntil. tearDown unregisters every command used here.
 */
package com.ss.android.lark.chat.chatwindow

import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.bytedance.lark.pb.basic.v1.Chat
import com.bytedance.lark.pb.basic.v1.Chatter
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.basic.v1.Content
import com.bytedance.lark.pb.basic.v1.Entity
import com.bytedance.lark.pb.basic.v1.NewTopicSystemMessageExtraContent
import com.bytedance.lark.pb.basic.v1.SystemMessageExtraContent
import com.bytedance.lark.pb.contact.v1.MGetChattersRequest
import com.bytedance.lark.pb.contact.v1.MGetChattersResponse
import com.bytedance.lark.pb.im.v1.AIRoundInfo
import com.bytedance.lark.pb.im.v1.AISessionInfo
import com.bytedance.lark.pb.im.v1.GetAIRoundQuickActionRequest
import com.bytedance.lark.pb.im.v1.GetAIRoundQuickActionResponse
import com.bytedance.lark.pb.im.v1.GetChatMessagesResponse
import com.bytedance.lark.pb.im.v1.GetIMAILastRoundInfoResponse
import com.bytedance.lark.pb.im.v1.GetMessagesByPositionsResponse
import com.bytedance.lark.pb.im.v1.MGetChatsRequest
import com.bytedance.lark.pb.im.v1.MGetChatsResponse
import com.bytedance.lark.pb.im.v1.PushMessagesResponse
import com.bytedance.lark.pb.im.v1.PutMessageRequest
import com.bytedance.lark.pb.im.v1.PutMessageResponse
import com.bytedance.lark.pb.im.v1.ReportEnterMyAIMainChatRequest
import com.bytedance.lark.pb.im.v1.ReportEnterMyAIMainChatResponse
import com.bytedance.lark.sdk.Sdk
import com.ss.android.lark.biz.im.api.ChatBundle
import com.ss.android.lark.chatwindow.ChatWindowActivity
import com.ss.android.lark.chat.message.menu.v2.MessageActionPanelContainerLayout
import com.ss.android.lark.chatwindow.ChatWindowLauncher
import com.ss.android.lark.im.sdk.service.ChatService
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.mail.MailServer
import com.ss.android.lark.myai.chat.MyAiMainChatExtension
import com.ss.android.lark.myai.chat.keyboardtop.KeyboardTopState
import com.ss.android.lark.myai.chat.quickactions.QuickActionSpan
import com.ss.android.lark.pb.office_ai.AIChatNewTopicRequest
import com.ss.android.lark.pb.office_ai.AIChatNewTopicResponse
import com.ss.android.lark.pb.office_ai.QuickAction
import com.ss.android.lark.pb.office_ai.QuickActionType
import com.ss.android.lark.search.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.ConcurrentLinkedQueue
import com.bytedance.lark.pb.basic.v1.Message as PbMessage

/** The chat window takes in the extensions of the modules' chat window providers: My AI's in a chat with the AI. */
@RunWith(RobolectricTestRunner::class)
class MyAIChatWindowJobTest {
    @After
    fun tearDown() {
        listOf(Command.MGET_CHATS, Command.MGET_CHATTERS, Command.REPORT_ENTER_MY_AI_MAIN_CHAT, Command.MY_AI_GET_LAST_ROUND_INFO,
            Command.GET_MESSAGES_BY_POSITIONS, Command.MY_AI_GET_AI_ROUND_QUICK_ACTION, Command.GET_CHAT_MESSAGES, Command.PUT_MESSAGE,
            Command.AI_CHAT_NEW_TOPIC).forEach { Sdk.getInstance().unregisterHandler(it) }
    }

    /** The texts a view shows. */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.visibility == View.VISIBLE) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> if (view.visibility == View.VISIBLE) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList()
        else -> emptyList()
    }

    /**
     * Builds and sets up the window without idling the main looper. So each test waits with
     * waitUntil for the state it checks.
     */
    private fun open(chatId: String): ChatWindowActivity {
        val intent = ChatWindowLauncher.getInstance().getIntent(RuntimeEnvironment.getApplication(), ChatBundle.builder().chatId(chatId).build())
        return Robolectric.buildActivity(ChatWindowActivity::class.java, intent).setup().get()
    }

    @Test
    fun aChatWithTheAIGetsTheMyAIExtensionWhichReportsTheEntry() {
        // Chat 42 is with chatter "ai" (an AI), chat 43 with chatter "bob" (a user).
        val partner = mapOf("42" to "ai", "43" to "bob")
        // The first Chat field holds the partner chatter's id, looked up per requested chat: 42
        // gets "ai" and 43 gets "bob".
        Sdk.getInstance().registerHandler(Command.MGET_CHATS) { bytes ->
            val ids = MGetChatsRequest.ADAPTER.decode(bytes).chat_ids
            MGetChatsResponse(Entity.Builder().chats(ids.associateWith { Chat(partner[it], okio.ByteString.EMPTY) }).build()).encode()
        }
        Sdk.getInstance().registerHandler(Command.MGET_CHATTERS) { bytes ->
            val ids = MGetChattersRequest.ADAPTER.decode(bytes).chatter_ids
            // Chatter "ai" is answered with type 3 and any other chatter with type 1. That type is
            // what sets the AI chat apart from the person chat here.
            MGetChattersResponse(ids.associateWith { Chatter.Builder().type(if (it == "ai") 3 else 1).build() }).encode()
        }
        val entered = ArrayList<String>()
        // Records the chat id of each entry report so the test can check which chats reported.
        Sdk.getInstance().registerHandler(Command.REPORT_ENTER_MY_AI_MAIN_CHAT) {
            entered += ReportEnterMyAIMainChatRequest.ADAPTER.decode(it).chat_id
            ReportEnterMyAIMainChatResponse().encode()
        }

        val aiWindow = open("42")
        assertTrue(aiWindow.extensions.any { it is MyAiMainChatExtension })
        // The report arrives later than setup, so the test waits for it before checking that it
        // came from chat 42 alone.
        waitUntil { entered.isNotEmpty() }
        assertEquals(listOf("42"), entered)

        // The extension stays out of the way in a chat with a person.
        open("43")
        // Opening chat 43 leaves the recorded entries as chat 42 alone.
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
            // Round 9 ends at position 4 and is DONE. The quick-action response below names round
            // 9 as the string "9".
            GetIMAILastRoundInfoResponse.Builder().ai_last_round_info(AIRoundInfo.Builder().roundId(9L).roundLastPosition(4)
                .status(AIRoundInfo.Status.DONE).build()).build().encode()
        }
        // Messages by position come back empty; this handler only keeps that request answered.
        Sdk.getInstance().registerHandler(Command.GET_MESSAGES_BY_POSITIONS) { GetMessagesByPositionsResponse.Builder().build().encode() }
        Sdk.getInstance().registerHandler(Command.MY_AI_GET_AI_ROUND_QUICK_ACTION) {
            GetAIRoundQuickActionResponse("9", listOf(QuickAction.Builder().id("q1").name("sum").display_name("Summarize").build())).encode()
        }

        val bar = open("44").findViewById<ViewGroup>(R.id.chat_window_keyboard_top)
        // The bar should show the New topic item, then the one action's display name. texts skips
        // hidden views, so hidden items do not count.
        waitUntil { texts(bar) == listOf("New topic", "Summarize") }
    }

    /**
     * In an AI chat whose last round is done: the tools bar above the list shows the new-topic marker and
     * the session's tools while the new topic's message is out of view; the AI's last answer shows the
     * round's quick actions under it: one that needs confirming is staged in the field and goes out on
     * send, one that doesn't goes out on its tap, each with its quick action and shown in the list; New
     * topic starts a topic on the server and opens the keyboard.
     */
    @Test
    fun quickActionsSendIntoTheChatTheToolsBarShowsAndNewTopicOpensTheKeyboard() {
        // Signs in user 4501 with three feature keys turned on. Both tests that check follow-up
        // actions in the list sign in this way first.
        MailServer.signIn("4501", "lark.my_ai.main_switch", "lark.my_ai.plugin", "lark.myai.quickaction.followup")
        val sdk = Sdk.getInstance()
        sdk.registerHandler(Command.MGET_CHATS) { bytes ->
            MGetChatsResponse(Entity.Builder().chats(MGetChatsRequest.ADAPTER.decode(bytes).chat_ids.associateWith { Chat("ai", okio.ByteString.EMPTY) }).build()).encode()
        }
        sdk.registerHandler(Command.MGET_CHATTERS) { bytes ->
            MGetChattersResponse(MGetChattersRequest.ADAPTER.decode(bytes).chatter_ids.associateWith { Chatter.Builder().type(3).build() }).encode()
        }
        // the chat: a new topic's message, then the talk up to the AI's answer at position 19, the round's last
        val messages = listOf(PbMessage("nt", "45", PbMessage.Type.SYSTEM, Content(null, null, null,
            system_extra_content = SystemMessageExtraContent(NewTopicSystemMessageExtraContent(listOf("t-old")))), 0, null, okio.ByteString.EMPTY)) +
            (1..19).map { PbMessage("m$it", "45", PbMessage.Type.TEXT, Content("line $it", null, null), it,
                if (it == 19) PbMessage.AIMessageType.NOT_STREAM_ANSWER else null, okio.ByteString.EMPTY) }
        // Loads 20 messages: the new-topic system message nt at position 0, and m1 to m19 at
        // positions 1 to 19. Only m19 is marked as a non-streamed AI answer.
        sdk.registerHandler(Command.GET_CHAT_MESSAGES) {
            GetChatMessagesResponse(messages.map { it.id }, Entity.Builder().messages(messages.associateBy { it.id }).build()).encode()
        }
        sdk.registerHandler(Command.MY_AI_GET_LAST_ROUND_INFO) {
            // Round 9 ends at position 19, the AI answer. The session lists tools search and docs
            // and places the last new-topic message at position 0, which is nt.
            GetIMAILastRoundInfoResponse.Builder().ai_last_round_info(AIRoundInfo.Builder().roundId(9L).roundLastPosition(19)
                .status(AIRoundInfo.Status.DONE).build())
                .ai_session_info(AISessionInfo.Builder().tool_ids(listOf("search", "docs")).last_new_topic_system_msg_position(0).build()).build().encode()
        }
        sdk.registerHandler(Command.GET_MESSAGES_BY_POSITIONS) { GetMessagesByPositionsResponse.Builder().build().encode() }
        // Translate has one parameter, lang, with the value English, and the test expects it to be
        // staged in the field. Summarise has no parameters and is expected to send on its tap.
        val translate = QuickAction.Builder().id("q-tr").name("translate").display_name("Translate").action_type(QuickActionType.PROMPT_TASK)
            .param_details(listOf(QuickAction.ParamDetail("lang", true, "English"))).build()
        val summarise = QuickAction.Builder().id("q-sum").name("sum").display_name("Summarise").action_type(QuickActionType.PROMPT_TASK).build()
        // The server lists Summarise before Translate, and the follow-up row shows them in that
        // order as children 0 and 1.
        sdk.registerHandler(Command.MY_AI_GET_AI_ROUND_QUICK_ACTION) { GetAIRoundQuickActionResponse("9", listOf(summarise, translate)).encode() }
        val sent = ConcurrentLinkedQueue<PutMessageRequest>()
        // Each sent request is recorded and answered with the id "s" plus the count so far: s1 for
        // the first send, s2 for the second.
        sdk.registerHandler(Command.PUT_MESSAGE) { sent += PutMessageRequest.ADAPTER.decode(it); PutMessageResponse("s${sent.size}").encode() }
        val topics = ConcurrentLinkedQueue<AIChatNewTopicRequest>()
        // Records each new-topic request so the end of the test can check it named chat 45.
        sdk.registerHandler(Command.AI_CHAT_NEW_TOPIC) { topics += AIChatNewTopicRequest.ADAPTER.decode(it); AIChatNewTopicResponse("s2").encode() }

        val window = open("45")
        val toolsBar = window.findViewById<ViewGroup>(R.id.chat_window_tool_sticker_bar)
        // The tools bar shows New topic followed by the session's tool ids, in the order the
        // server gave them.
        waitUntil { toolsBar.visibility == View.VISIBLE && texts(toolsBar) == listOf("New topic", "search", "docs") }

        // the follow-up actions shown in the list (under the AI's last answer)
        val list = window.messageList.getRecyclerView()
        // Returns the first row whose follow-up container is visible, or null while no row shows
        // one yet.
        val followUp = { (0 until list.childCount).map { list.getChildAt(it).findViewById<ViewGroup>(R.id.my_ai_follow_up_quickactions) }
            .firstOrNull { it.visibility == View.VISIBLE } }
        waitUntil { followUp()?.let(::texts) == listOf("Summarise", "Translate") }
        val field = window.inputKeyboard.keyboard!!.getPanel()!!.editText
        // Child 1 is Translate. Tapping it stages the action in the input field as a
        // QuickActionSpan instead of sending it.
        followUp()!!.getChildAt(1).performClick()
        waitUntil { field.text.getSpans(0, field.length(), QuickActionSpan::class.java).isNotEmpty() }
        // The staged field text is kept to compare with the text of the later send.
        val staged = field.text.toString()
        // Child 0 is Summarise, which is sent straight away.
        followUp()!!.getChildAt(0).performClick()
        // the server's answers can come back in either order: the second send waits for the first to show
        waitUntil { sent.size == 1 && window.messageList.getMessages().size == 21 }
        // The send button sends the staged Translate with its parameter, and the list grows from
        // 21 to 22 messages.
        window.findViewById<View>(R.id.chat_keyboard_send).performClick()
        waitUntil { sent.size == 2 && window.messageList.getMessages().size == 22 }
        // Summarise goes out with its display name as text and no params. Translate goes out with
        // the staged field text and lang set to English.
        assertEquals(listOf(Triple("Summarise", "q-sum", emptyMap()), Triple(staged, "q-tr", mapOf("lang" to "English"))),
            sent.map { Triple(it.text, it.quick_action_info?.action_id, it.quick_action_info?.params) })
        assertEquals(listOf("45", "45"), sent.map { it.chat_id })
        // The two new rows take the ids the fake server assigned, in the order they were sent.
        assertEquals(listOf("s1", "s2"), window.messageList.getMessages().takeLast(2).map { it.messageId })

        // the bar above the keyboard offers New topic alone (the quick actions show under the answer)
        val keyboardTop = window.findViewById<ViewGroup>(R.id.chat_window_keyboard_top)
        assertEquals(listOf("New topic"), texts(keyboardTop))
        (keyboardTop.findViewById<View>(R.id.icon).parent as View).performClick()
        // The New topic click must both send the new-topic request and focus the field with the
        // soft keyboard shown.
        val ime = shadowOf(window.getSystemService(InputMethodManager::class.java))
        waitUntil { ime.isSoftInputVisible && field.hasFocus() }
        // The chat id in the new-topic request is a number, so chat "45" is expected as 45L.
        assertEquals(listOf(45L), topics.map { it.chat_id })
    }

    /** While the AI is answering, a long press on a message opens no action panel. */
    @Test
    fun whileTheAIAnswersALongPressOpensNoActionPanel() {
        val sdk = Sdk.getInstance()
        sdk.registerHandler(Command.MGET_CHATS) { bytes ->
            MGetChatsResponse(Entity.Builder().chats(MGetChatsRequest.ADAPTER.decode(bytes).chat_ids.associateWith { Chat("ai", okio.ByteString.EMPTY) }).build()).encode()
        }
        sdk.registerHandler(Command.MGET_CHATTERS) { bytes ->
            MGetChattersResponse(MGetChattersRequest.ADAPTER.decode(bytes).chatter_ids.associateWith { Chatter.Builder().type(3).build() }).encode()
        }
        // A single question at position 1, with no AI message type.
        val question = PbMessage("q1", "47", PbMessage.Type.TEXT, Content("hello", null, null), 1, null, okio.ByteString.EMPTY)
        sdk.registerHandler(Command.GET_CHAT_MESSAGES) { GetChatMessagesResponse(listOf("q1"), Entity.Builder().messages(mapOf("q1" to question)).build()).encode() }
        sdk.registerHandler(Command.MY_AI_GET_LAST_ROUND_INFO) {
            // Round 1 ends at position 1 and is still RESPONDING, the state in which a long press
            // must open no panel.
            GetIMAILastRoundInfoResponse.Builder().ai_last_round_info(AIRoundInfo.Builder().roundId(1L).roundLastPosition(1)
                .status(AIRoundInfo.Status.RESPONDING).build()).build().encode()
        }
        sdk.registerHandler(Command.GET_MESSAGES_BY_POSITIONS) { GetMessagesByPositionsResponse.Builder().build().encode() }

        val window = open("47")
        val ai = window.extensions.filterIsInstance<MyAiMainChatExtension>().single()
        val list = window.messageList.getRecyclerView()
        // The wait covers both the loaded row and the extension's round-info flow reaching
        // RESPONDING. A long press before the flow updates would not test the blocking.
        waitUntil { list.childCount == 1 && ai.aiRoundInfoFlow.value.status == AIRoundInfo.Status.RESPONDING }
        list.getChildAt(0).performLongClick()
        val content = window.findViewById<ViewGroup>(android.R.id.content)
        // None of the content view's direct children may be a MessageActionPanelContainerLayout.
        assertTrue((0 until content.childCount).none { content.getChildAt(it) is MessageActionPanelContainerLayout })
    }

    /** A chatter's display name is the name the user gave them, else their own name. */
    @Test
    fun aChattersDisplayNameIsTheirAliasElseTheirName() {
        Sdk.getInstance().registerHandler(Command.MGET_CHATTERS) { bytes ->
            MGetChattersResponse(MGetChattersRequest.ADAPTER.decode(bytes).chatter_ids.associateWith {
                // Both chatters have the name Robert. Only "bob" has a non-empty alias, so "rob"
                // falls back to the name.
                Chatter.Builder().type(1).name("Robert").alias(if (it == "bob") "Bob" else "").build()
            }).encode()
        }
        assertEquals(listOf("Bob", "Robert"), listOf("bob", "rob").map { ChatService.getChatterService().getDisplayNameById(it, null) })
    }

    /** A staged quick action's parameter that has no default and is left as it shows goes out empty, not as its name. */
    @Test
    fun aStagedParameterWithoutDefaultLeftEmptyIsSentEmpty() {
        // The lang parameter's value is empty. After preparing for send, its input text must stay
        // empty.
        val staged = KeyboardTopState(QuickAction.Builder().id("q-tr").name("translate").display_name("Translate")
            .action_type(QuickActionType.PROMPT_TASK).param_details(listOf(QuickAction.ParamDetail("lang", true, ""))).build())
        staged.prepareSpannableForSend()
        assertEquals("", staged.params.single().inputText)
    }

    /** A round-info push of the open AI chat moves the follow-up actions under the AI's new last answer. */
    @Test
    fun aRoundInfoPushMovesTheFollowUpActionsUnderTheNewAnswer() {
        MailServer.signIn("5601", "lark.my_ai.main_switch", "lark.my_ai.plugin", "lark.myai.quickaction.followup")
        val sdk = Sdk.getInstance()
        sdk.registerHandler(Command.MGET_CHATS) { bytes ->
            MGetChatsResponse(Entity.Builder().chats(MGetChatsRequest.ADAPTER.decode(bytes).chat_ids.associateWith { Chat("ai", okio.ByteString.EMPTY) }).build()).encode()
        }
        sdk.registerHandler(Command.MGET_CHATTERS) { bytes ->
            MGetChattersResponse(MGetChattersRequest.ADAPTER.decode(bytes).chatter_ids.associateWith { Chatter.Builder().type(3).build() }).encode()
        }
        val answers = (1..2).map { PbMessage("a$it", "46", PbMessage.Type.TEXT, Content("answer $it", null, null), it,
            PbMessage.AIMessageType.NOT_STREAM_ANSWER, okio.ByteString.EMPTY) }
        // Only a1 is loaded at first; a2 arrives later by push.
        sdk.registerHandler(Command.GET_CHAT_MESSAGES) { GetChatMessagesResponse(listOf("a1"), Entity.Builder().messages(mapOf("a1" to answers[0])).build()).encode() }
        // round n ends at position n
        sdk.registerHandler(Command.MY_AI_GET_LAST_ROUND_INFO) {
            GetIMAILastRoundInfoResponse.Builder().ai_last_round_info(AIRoundInfo.Builder().roundId(1L).roundLastPosition(1).status(AIRoundInfo.Status.DONE).build()).build().encode()
        }
        sdk.registerHandler(Command.GET_MESSAGES_BY_POSITIONS) { GetMessagesByPositionsResponse.Builder().build().encode() }
        sdk.registerHandler(Command.MY_AI_GET_AI_ROUND_QUICK_ACTION) {
            // The response echoes the request's round last position as its round id, so each
            // answer gets actions tied to its own round.
            GetAIRoundQuickActionResponse("${GetAIRoundQuickActionRequest.ADAPTER.decode(it).round_last_position}",
                listOf(QuickAction.Builder().id("q1").name("sum").display_name("Summarise").action_type(QuickActionType.PROMPT_TASK).build())).encode()
        }

        val list = open("46").messageList.getRecyclerView()
        val rowWithFollowUp = { (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<View>(R.id.my_ai_follow_up_quickactions).visibility == View.VISIBLE }?.let(::texts) }
        // The follow-up actions first show in the row with answer 1, which ends round 1.
        waitUntil { rowWithFollowUp()?.containsAll(listOf("answer 1", "Summarise")) == true }

        // the AI answers again, and the server's round-info push says the round ended there
        sdk.push(Command.PUSH_MESSAGES, PushMessagesResponse(Entity.Builder().messages(mapOf("a2" to answers[1])).build()).encode())
        // The push carries chat id 46 as a number. Round 2 now ends at a2's position 2, so the
        // follow-up actions should move to answer 2's row.
        sdk.push(Command.PUSH_AI_ROUND_INFO, AIRoundInfo.Builder().chatId(46L).roundId(2L).roundLastPosition(2).status(AIRoundInfo.Status.DONE).build().encode())
        waitUntil { rowWithFollowUp()?.containsAll(listOf("answer 2", "Summarise")) == true }
    }
}

/*
 * Opens My AI's embedded chat page through openMyAI and checks it against fake server handlers.
 * The open helper fakes the chat-mode thread pull with a given status and optional thread, then
 * signs a user in and calls openMyAI. It checks that the started activity is EmbeddedChatActivity,
 * builds that activity from the intent, and returns it together with the PageControl that openMyAI
 * returned. The tests cover the expired dialog for a closed thread, the message filter and link
 * handling of an open page, loading and sending in the thread, and the keyboard's hint and voice
 * item. tearDown removes every handler any test registers.
 */
package com.ss.android.lark.chat.embedded

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.bytedance.lark.pb.basic.v1.Chat
import com.bytedance.lark.pb.basic.v1.Chatter
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.basic.v1.Content
import com.bytedance.lark.pb.basic.v1.Entity
import com.bytedance.lark.pb.basic.v1.Thread as PbThread
import com.bytedance.lark.pb.contact.v1.MGetChattersRequest
import com.bytedance.lark.pb.contact.v1.MGetChattersResponse
import com.bytedance.lark.pb.im.v1.GetChatMessagesRequest
import com.bytedance.lark.pb.im.v1.GetChatMessagesResponse
import com.bytedance.lark.pb.im.v1.MGetChatsRequest
import com.bytedance.lark.pb.im.v1.MGetChatsResponse
import com.bytedance.lark.pb.im.v1.PutMessageRequest
import com.bytedance.lark.pb.im.v1.PutMessageResponse
import com.bytedance.lark.sdk.Sdk
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.chat.embedded.myai.LarkImageCardMsgHandler
import com.ss.android.lark.chat.entity.message.Message
import com.ss.android.lark.chat.entity.message.MessageInfo
import com.ss.android.lark.integrator.passport.PassportApiImpl
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.keyboard.keyboard2.KeyboardMenuItemKey
import com.ss.android.lark.myai.MyAiManager
import com.ss.android.lark.myai.export.MyAiEntryParams
import com.ss.android.lark.myai.export.PageControl
import com.ss.android.lark.myai.export.extension.MyAIUrlHandler
import com.ss.android.lark.passport.signinsdk_api.account.User
import com.ss.android.lark.passport_api.IPassportApi
import com.ss.android.lark.passportc.task.model.TaskResult
import com.ss.android.lark.pb.office_ai.PullChatModeThreadResponse
import com.ss.android.lark.pb.office_ai.QuickAction
import com.ss.android.lark.pb.office_ai.QuickActionType
import com.ss.android.lark.search.waitUntil
import com.ss.android.lark.utils.ApiUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.concurrent.ConcurrentLinkedQueue
import okio.ByteString
import com.bytedance.lark.pb.basic.v1.Message as PbMessage

/** The embedded My AI chat page, opened by My AI's openMyAI through the embedded chat route. */
@RunWith(RobolectricTestRunner::class)
class EmbeddedMyAIJobTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * The list covers the handlers of all tests, though most tests register only some of them.
     */
    @After
    fun tearDown() = listOf(Command.MY_AI_PULL_CHAT_MODE_THREAD, Command.MGET_CHATS, Command.MGET_CHATTERS, Command.GET_CHAT_MESSAGES,
        Command.PUT_MESSAGE).forEach { Sdk.getInstance().unregisterHandler(it) }

    /**
     * Polls for up to ten seconds, advancing the main looper 100 ms per round.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    /**
     * mread_position is set to 3 only when a thread is given and left unset otherwise. The message
     * test later expects its thread loads to start at that position.
     */
    private fun open(userId: String, status: PullChatModeThreadResponse.ChatModeThreadStatus, params: MyAiEntryParams,
                     thread: PbThread? = null): Pair<EmbeddedChatActivity, PageControl> {
        Sdk.getInstance().registerHandler(Command.MY_AI_PULL_CHAT_MODE_THREAD) {
            PullChatModeThreadResponse.Builder().mstatus(status).mthread(thread).mread_position(thread?.let { 3 }).build().encode()
        }
        // Holds the sign-in result. The wait below ends once the callback sets it, and an error is
        // rethrown.
        var signedIn: TaskResult? = null
        (ApiUtils.getApi(IPassportApi::class.java) as PassportApiImpl).signIn(User().apply { this.userId = userId; session = "s$userId"; tenantId = "t$userId" },
            object : IGetDataCallback<TaskResult> {
                override fun onSuccess(data: TaskResult) {
                    signedIn = data
                }

                override fun onError(err: ErrorResult) = throw err
            })
        idleUntil { signedIn != null }
        // openMyAI must return a PageControl and start an activity. The started intent is taken
        // from the shadow application, and the activity is built from it by hand.
        val control = MyAiManager.instance().getMyAIService().openMyAI(app, params) as PageControl
        val intent = shadowOf(app).nextStartedActivity
        // The started activity must be the embedded chat route's activity.
        assertEquals(EmbeddedChatActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(EmbeddedChatActivity::class.java, intent).setup().get()
        return activity to control
    }

    /**
     * The page's fragment sits in the chat_embedded_container view.
     */
    private fun fragment(activity: EmbeddedChatActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.chat_embedded_container) as EmbeddedChatFragment

    @Test
    fun aClosedChatModeThreadShowsTheExpiredDialogWhoseButtonLeavesThePage() {
        // A closed thread status should make the page show its expired dialog.
        val (activity, _) = open("1081", PullChatModeThreadResponse.ChatModeThreadStatus.CLOSED, MyAiEntryParams.Builder("42", 5L).build())
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()!!
        val texts = mutableListOf<CharSequence>()
        // Walks the dialog's view tree depth first and collects every TextView's text, so the
        // message is found whichever view shows it.
        fun collect(view: View) {
            if (view is TextView) texts += view.text
            if (view is android.view.ViewGroup) (0 until view.childCount).forEach { collect(view.getChildAt(it)) }
        }
        collect(dialog.window!!.decorView)
        assertTrue(texts.map { it.toString() }.contains(app.getString(R.string.MyAI_Chat_ChatExpiredReInvocate_Toast)))

        // The primary button must close the page, which shows as the activity finishing.
        dialog.findViewById<View>(R.id.ud_dialog_btn_primary).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anOpenPageShowsItsModesMessagesHandsMyAILinksToTheOpenerAndClosesWhenAsked() {
        val links = mutableListOf<String>()
        // Records each link handed to the opener and reports it as handled.
        val handler = object : MyAIUrlHandler {
            override fun handleUrl(url: String): Boolean {
                links += url
                return true
            }
        }
        // Entry params for chat 42 in mode 5, with the handler passed as an extension.
        val params = MyAiEntryParams.Builder("42", 5L).extensions(listOf(handler)).build()
        val (activity, control) = open("1082", PullChatModeThreadResponse.ChatModeThreadStatus.OPEN, params)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // An open thread must not show the expired dialog.
        assertFalse(ShadowDialog.getLatestDialog()?.isShowing == true)
        assertTrue(control.attachState().attached)

        val config = fragment(activity).config!!
        // Builds a bare message whose only set field is its chat mode id.
        fun inMode(mode: Long) = MessageInfo(Message()).apply { aIChatModeId = mode }
        // Messages in the page's mode 5 pass, and those in mode 6 are filtered out.
        assertFalse(config.messageFilter!!.isFiltered(inMode(5L)))
        assertTrue(config.messageFilter!!.isFiltered(inMode(6L)))

        val cards = config.cellProvider as LarkImageCardMsgHandler
        // The value is percent-encoded twice: %253A becomes %3A, then a colon. The handler must
        // receive the link decoded both times, as asserted next.
        assertTrue(cards.onLinkClick("m1", "https://app.test/client/myai/link?type=link&value=https%253A%252F%252Fdoc.test%252Fa%253Fb%253D1"))
        assertEquals(listOf("https://doc.test/a?b=1"), links)
        // A different path, or a type other than link, is not handled and reaches no handler, so
        // the count stays at one.
        assertFalse(cards.onLinkClick("m1", "https://app.test/client/other?type=link&value=x"))
        assertFalse(cards.onLinkClick("m1", "https://app.test/client/myai/link?type=card&value=x"))
        assertEquals(1, links.size)

        // Closing through the PageControl must finish the activity.
        control.requestClose(false)
        idleUntil { activity.isFinishing }
        assertTrue(activity.isFinishing)
    }

    /** The texts a view shows. */
    private fun texts(view: View): List<String> = when {
        // A view that is not VISIBLE contributes no text, and neither do its children, so the
        // checks see only what is shown.
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Chat mode 5 of the AI chat 42, whose thread t5 the server names: the page shows the mode's
     * messages (loaded in the thread from the read position) and not another mode's, My AI's bar above
     * the keyboard; a typed message and a quick action the opener pushes go into the thread and show.
     */
    @Test
    fun theEmbeddedPageShowsTheModesMessagesAndSendsIntoItsThread() {
        // Every requested chat and every requested chatter is answered with the same fixed values.
        val sdk = Sdk.getInstance()
        sdk.registerHandler(Command.MGET_CHATS) { bytes ->
            MGetChatsResponse(Entity.Builder().chats(MGetChatsRequest.ADAPTER.decode(bytes).chat_ids.associateWith { Chat("ai", ByteString.EMPTY) }).build()).encode()
        }
        sdk.registerHandler(Command.MGET_CHATTERS) { bytes ->
            MGetChattersResponse(MGetChattersRequest.ADAPTER.decode(bytes).chatter_ids.associateWith { Chatter.Builder().type(3).build() }).encode()
        }
        val loads = ConcurrentLinkedQueue<GetChatMessagesRequest>()
        // Three messages, m0 to m2: the first two are in mode 5 and the third in mode 6, so only
        // "elsewhere" should be hidden.
        val messages = listOf("first" to 5L, "second" to 5L, "elsewhere" to 6L).mapIndexed { i, (text, mode) ->
            PbMessage("m$i", "42", PbMessage.Type.TEXT, Content(text, null, null), i + 4, null, mode, ByteString.EMPTY)
        }
        // Every load is recorded and returns all three messages, so the test can check which loads
        // were made for the thread.
        sdk.registerHandler(Command.GET_CHAT_MESSAGES) {
            loads += GetChatMessagesRequest.ADAPTER.decode(it)
            GetChatMessagesResponse(messages.map { m -> m.id }, Entity.Builder().messages(messages.associateBy { m -> m.id }).build()).encode()
        }
        val sent = ConcurrentLinkedQueue<PutMessageRequest>()
        // Each sent message is recorded and answered with an id built from the count so far: s1,
        // then s2.
        sdk.registerHandler(Command.PUT_MESSAGE) { sent += PutMessageRequest.ADAPTER.decode(it); PutMessageResponse("s${sent.size}").encode() }
        // The thread the pull names; its id t5 is what the loads and sends must carry.
        val thread = PbThread.Builder().id("t5").reply_count(2).last_message_position(5).build()

        val (activity, control) = open("4601", PullChatModeThreadResponse.ChatModeThreadStatus.OPEN, MyAiEntryParams.Builder("42", 5L).build(), thread)
        val list = activity.findViewById<ViewGroup>(R.id.chat_page_message_list)
        // Waits until at least one load has targeted the thread and both mode-5 texts are visible.
        waitUntil { loads.any { it.thread_id == "t5" } && texts(list).containsAll(listOf("first", "second")) }
        // Every thread load must be for chat 42 from position 3, the read position the pull
        // returned.
        assertEquals(listOf("42" to 3), loads.filter { it.thread_id == "t5" }.map { it.chat_id to it.position }.distinct())
        assertFalse("elsewhere" in texts(list))
        // My AI's bar above the keyboard is recognised by its "New topic" text.
        waitUntil { "New topic" in texts(activity.findViewById(R.id.chat_page_keyboard_top)) }

        val keyboard = activity.findViewById<ViewGroup>(R.id.chat_page_keyboard)
        // Finds the first EditText in the keyboard, depth first.
        fun field(view: View): EditText? = view as? EditText ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { field(g.getChildAt(it)) } }
        field(keyboard)!!.setText("hi")
        keyboard.findViewById<View>(R.id.chat_keyboard_send).performClick()
        waitUntil { "hi" in texts(list) }

        // A quick action pushed through the control's channel must be sent as a message that shows
        // its display name.
        control.getQuickActionChannel().trySend(PageControl.QuickActionRequest(
            QuickAction.Builder().id("q1").name("sum").display_name("Summarise").action_type(QuickActionType.PROMPT_TASK).build(), emptyMap()))
        waitUntil { "Summarise" in texts(list) }
        // The typed message carries no quick action id and the pushed one carries q1. Both go to
        // thread t5, in that order.
        assertEquals(listOf(Triple("hi", null, "t5"), Triple("Summarise", "q1", "t5")),
            sent.map { Triple(it.text, it.quick_action_info?.action_id, it.thread_id) })
        assertEquals(listOf("42", "42"), sent.map { it.chat_id })
    }

    /** The page's field has My AI's look (its hint) and its voice input is set up (the keyboard menu's voice button). */
    @Test
    fun theEmbeddedPagesKeyboardHasMyAIsLookAndVoiceInput() {
        val sdk = Sdk.getInstance()
        sdk.registerHandler(Command.MGET_CHATS) { bytes ->
            MGetChatsResponse(Entity.Builder().chats(MGetChatsRequest.ADAPTER.decode(bytes).chat_ids.associateWith { Chat("ai", ByteString.EMPTY) }).build()).encode()
        }
        sdk.registerHandler(Command.MGET_CHATTERS) { bytes ->
            MGetChattersResponse(MGetChattersRequest.ADAPTER.decode(bytes).chatter_ids.associateWith { Chatter.Builder().type(3).build() }).encode()
        }
        // Same chat and chatter fakes as the test above, but no messages, so the page opens empty.
        sdk.registerHandler(Command.GET_CHAT_MESSAGES) { GetChatMessagesResponse(emptyList(), Entity.Builder().build()).encode() }

        val (activity, _) = open("5602", PullChatModeThreadResponse.ChatModeThreadStatus.OPEN, MyAiEntryParams.Builder("42", 5L).build())
        val keyboard = activity.findViewById<ViewGroup>(R.id.chat_page_keyboard)
        fun find(view: View, match: (View) -> Boolean): View? =
            view.takeIf(match) ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), match) } }
        // The field's hint must become My AI's feature-name text.
        waitUntil { (find(keyboard) { it is EditText } as EditText?)?.hint?.toString() == app.getString(R.string.MyAI_FeatureName_Text) }
        // The voice item is found by its content description, which must equal the Voice key's
        // name.
        assertTrue(find(keyboard) { it.contentDescription == KeyboardMenuItemKey.Voice.name } != null)
    }
}

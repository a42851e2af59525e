/*
 * Opens the chat window activity for a chat bundle and checks its message list, title bar, banners
 * and function keyboard. Handlers for MGET_CHATS and GET_CHAT_MESSAGES answer in place of the
 * server. The shared open helper builds the launcher's intent, sets the activity up and idles the
 * main looper, so work posted during setup has run before any view is read. Components are reached
 * through the widget manager's exports. Chat state changes are driven by writing chat window data
 * into the activity-scoped view model. tearDown removes both handlers so they cannot answer a
 * later test.
 */
package com.ss.android.lark.chat.chatwindow

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.bytedance.lark.pb.basic.v1.CardContent
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.basic.v1.Content
import com.bytedance.lark.pb.basic.v1.Entity
import com.bytedance.lark.pb.im.v1.GetChatMessagesRequest
import com.bytedance.lark.pb.im.v1.GetChatMessagesResponse
import com.bytedance.lark.pb.im.v1.MGetChatsRequest
import com.bytedance.lark.pb.im.v1.MGetChatsResponse
import com.bytedance.lark.pb.im.v1.PushMessagesResponse
import com.bytedance.lark.sdk.Sdk
import com.ss.android.lark.biz.im.api.ChatBundle
import com.ss.android.lark.biz.im.api.extension.chat_window.ActionInterceptor
import com.ss.android.lark.biz.im.api.extension.chat_window.ChatWindowCallbacks
import com.ss.android.lark.biz.im.api.extension.chat_window.TitleBarActionKey
import com.ss.android.lark.biz.im.extension.chat_window.banner.BannerItem
import com.ss.android.lark.chat.chatwindow.biz.component.banner.BannerComponent
import com.ss.android.lark.chat.chatwindow.biz.component.banner.BaseBannerComponent
import com.ss.android.lark.chat.chatwindow.biz.component.funckeyboard.ContentPlugin
import com.ss.android.lark.chat.chatwindow.biz.component.funckeyboard.FuncKeyboard
import com.ss.android.lark.chat.chatwindow.biz.component.keyboardwrapper.BanReason
import com.ss.android.lark.chat.chatwindow.biz.component.titlebar.TitleBarComponent
import com.ss.android.lark.chat.entity.chat.Chat
import com.ss.android.lark.chatwindow.ChatWindowActivity
import com.ss.android.lark.chatwindow.ChatWindowLauncher
import com.ss.android.lark.chatwindow.model.ChatWindowViewModel
import com.ss.android.lark.chatwindow.model.init.ChatWindowData
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.message.lynxcard.message.LynxCardViewHolder
import com.ss.android.lark.search.signIn
import com.ss.android.lark.search.waitUntil
import okio.ByteString
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import com.bytedance.lark.pb.basic.v1.Chat as PbChat
import com.bytedance.lark.pb.basic.v1.Message as PbMessage

/** The chat window opened for a chat, with its title bar and banner components and its message list. */
@RunWith(RobolectricTestRunner::class)
class ChatWindowJobTest {
    @After
    fun tearDown() = listOf(Command.MGET_CHATS, Command.GET_CHAT_MESSAGES).forEach { Sdk.getInstance().unregisterHandler(it) }

    private fun open(id: String = "7"): ChatWindowActivity {
        val intent = ChatWindowLauncher.getInstance().getIntent(RuntimeEnvironment.getApplication(), ChatBundle.builder().chatId(id).build())
        val activity = Robolectric.buildActivity(ChatWindowActivity::class.java, intent).setup().get()
        // Idling runs the main-thread tasks queued during setup. The chat id check confirms that
        // the intent carried the id through to the activity.
        ShadowLooper.idleMainLooper()
        assertEquals(id, activity.chatId)
        return activity
    }

    @Test
    fun theServersMessagesShowAsCellsAndThePushesOfTheChatJoinThem() {
        signIn("3401", "t3401", "s3401")
        val sdk = Sdk.getInstance()
        // Every requested chat id is decoded from the request and answered with a group chat, so
        // any id the window asks for resolves.
        sdk.registerHandler(Command.MGET_CHATS) { bytes ->
            MGetChatsResponse(Entity.Builder().chats(MGetChatsRequest.ADAPTER.decode(bytes).chat_ids.associateWith {
                PbChat.Builder().type(PbChat.Type.GROUP).build()
            }).build()).encode()
        }
        // Builds a message through the generated constructor in field order: id, chat id, type,
        // content and an empty unknown-fields byte string.
        fun message(id: String, chatId: String, type: PbMessage.Type, content: Content) = PbMessage(id, chatId, type, content, ByteString.EMPTY)
        sdk.registerHandler(Command.GET_CHAT_MESSAGES) { bytes ->
            assertEquals("7", GetChatMessagesRequest.ADAPTER.decode(bytes).chat_id)
            // There is one message of each cell kind: text, card, file, image and video meeting.
            // The response lists their ids in this order, and the cells are expected in the same
            // order. m3 is left out here and arrives later by push.
            val messages = listOf(message("m1", "7", PbMessage.Type.TEXT, Content("hello", null, null)),
                message("m2", "7", PbMessage.Type.CARD, Content(null, null, null, card = CardContent.Builder().json_body("{\"header\":\"Poll\"}").build())),
                message("m4", "7", PbMessage.Type.FILE, Content(null, null, null, file_name = "plan.pdf")),
                message("m5", "7", PbMessage.Type.IMAGE, Content(null, null, null, image_key = "img-1")),
                message("m6", "7", PbMessage.Type.VIDEO_CHAT, Content(null, "mt-1", "Weekly sync")))
            GetChatMessagesResponse(messages.map { it.id }, Entity.Builder().messages(messages.associateBy { it.id }).build()).encode()
        }
        val activity = open()
        val list = activity.messageList.getRecyclerView()
        // the content view of each cell shown
        fun contents() = (0 until list.childCount).map { list.getChildAt(it).findViewById<ViewGroup>(R.id.bubble_content_container).getChildAt(0) }
        waitUntil { contents().size == 5 }
        assertEquals("hello", (contents()[0] as TextView).text.toString())
        // The card's template bytes are expected to equal the card's JSON body unchanged.
        val card = LynxCardViewHolder.from(contents()[1])!!
        assertEquals("{\"header\":\"Poll\"}", String(card.renderer.lynxView!!.template))
        assertEquals("plan.pdf", (contents()[2] as TextView).text.toString())
        assertTrue(contents()[3] is ImageView)
        // the meeting message, through the meeting plugin's cell
        assertEquals("[Video Meeting] Weekly sync", (contents()[4] as TextView).text.toString())

        // A push carries messages only in the entity map, so the window has to pick out those that
        // belong to its own chat.
        fun push(vararg messages: PbMessage) = sdk.push(Command.PUSH_MESSAGES,
            PushMessagesResponse(Entity.Builder().messages(messages.associateBy { it.id }).build()).encode())
        // m3 is in chat 7 and should be appended. m9 is in chat 8 and must not appear, which the
        // total of 6 confirms.
        push(message("m3", "7", PbMessage.Type.TEXT, Content("later", null, null)), message("m9", "8", PbMessage.Type.TEXT, Content("elsewhere", null, null)))
        // Pushing m1 again with new text should update its cell in place, not add a row. So the
        // count stays 6 and the first cell shows the edit.
        push(message("m1", "7", PbMessage.Type.TEXT, Content("hello, edited", null, null)))
        waitUntil { activity.messageList.getMessages().size == 6 && (contents()[0] as TextView).text.toString() == "hello, edited" }
        // The pushed m3 lands after all the loaded messages.
        assertEquals(listOf("m1", "m2", "m4", "m5", "m6", "m3"), activity.messageList.getMessages().map { it.messageId })
    }

    @Test
    fun theTitleBarGoesBackUnlessAnExtensionTakesTheBackAction() {
        val activity = open()
        // The title bar component is fetched by class from the widget manager's exports. The
        // non-null assertion fails the test if it is missing.
        val titleBar = activity.widgetManager.getExport<TitleBarComponent>(TitleBarComponent::class.java)!!
        val asked = mutableListOf<TitleBarActionKey>()
        var take = true
        // The interceptor records every key it is asked about and returns take. Returning true
        // keeps the default handling from running.
        titleBar.addActionInterceptor(object : ActionInterceptor<TitleBarActionKey> {
            override fun getName() = "test"
            override fun intercept(key: TitleBarActionKey): Boolean {
                asked += key
                return take
            }
        })
        val cancel = activity.findViewById<View>(R.id.float_titlebar_cancel)
        // While the interceptor takes BACK, the cancel click is consumed and the activity stays
        // open.
        cancel.performClick()
        assertEquals(listOf(TitleBarActionKey.BACK), asked)
        assertFalse(activity.isFinishing)

        take = false
        // Once the interceptor declines, the same click falls through to the default back
        // handling, which finishes the activity.
        cancel.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aBannerShowsAboveTheMessagesAndTheBannersHearWhenTheChatIsReady() {
        val activity = open()
        val banners = activity.widgetManager.getExport<BannerComponent>(BannerComponent::class.java)!!
        var changes = 0
        (banners as BaseBannerComponent).getVisibilityListeners()
            .add(object : BannerComponent.VisibilityListener {
                override fun onVisibilityChanged() {
                    changes++
                }

                override fun onHeightChanged(height: Int) {}
            })
        // The banner is registered under id 3, the item's getId also returns 3, and showBanner is
        // called with that id.
        banners.addBanner(3, object : BannerItem<String> {
            override fun getId() = 3
            override fun createView(parent: ViewGroup): View = TextView(parent.context).apply { text = "Muted" }
            override fun bind(view: View, data: String?) {}
        })
        banners.showBanner(3)
        val root = banners.getBannerView() as ViewGroup
        assertEquals("Muted", (root.getChildAt(0) as TextView).text.toString())
        // Showing one banner fires the visibility listeners exactly once.
        assertEquals(1, changes)

        var ready = 0
        banners.addCallback(object : ChatWindowCallbacks.ChatWindowCallback {
            override fun onReady() {
                ready++
            }
        })
        // Writing chat window data into the view model stands in for the chat finishing loading.
        // Once the main looper runs, each added callback's onReady has been called once.
        ViewModelProvider(activity)[ChatWindowViewModel.KEY, ChatWindowViewModel::class.java]
            .chatWindowData.value = ChatWindowData("7", Chat().apply { id = "7" })
        ShadowLooper.idleMainLooper()
        assertEquals(1, ready)
    }

    @Test
    fun theKeyboardHoldsItsPluginAndShowsForAMemberUnlessBanned() {
        // the server gives chat 7 with the user a member, chat 8 without
        Sdk.getInstance().registerHandler(Command.MGET_CHATS) { bytes ->
            val ids = MGetChatsRequest.ADAPTER.decode(bytes).chat_ids
            // is_member is true only for chat 7, so the keyboard in chat 8 is expected to stay
            // hidden.
            MGetChatsResponse(Entity.Builder().chats(ids.associateWith { PbChat.Builder().is_member(it == "7").build() }).build()).encode()
        }
        val keyboard = open().funcKeyboard
        keyboard.addContentPlugin(object : ContentPlugin<Unit> {
            override fun createView(activity: Activity, parent: ViewGroup): View = TextView(activity).apply { text = "Aa" }
        })
        val menu = keyboard.getMenuContainer()
        // The added content plugin's view is expected to be the last child of the menu container.
        assertEquals("Aa", (menu.getChildAt(menu.childCount - 1) as TextView).text.toString())
        val shown = mutableListOf<Boolean>()
        keyboard.addControlStatusListener(object : FuncKeyboard.ControlStatusListener {
            override fun onVisibilityChanged(visible: Boolean, reason: BanReason?) {
                shown += visible
            }
        })
        // The status listener was added while the keyboard was shown, so the only change it should
        // record is the hide caused by the ban.
        assertTrue(keyboard.isFuncKeyboardShown())

        // A ban reason added under the key "admin" hides the keyboard, and the listener hears
        // exactly one change, to false.
        keyboard.addBanReason("admin", BanReason("only admins may post"))
        assertFalse(keyboard.isFuncKeyboardShown())
        assertEquals(listOf(false), shown)
        // Opening chat 8 in a second activity checks the non-member case against the same handler.
        assertFalse(open("8").funcKeyboard.isFuncKeyboardShown())
    }

    @Test
    fun theKeyboardShowsAgainOnceTheUserJoinsTheChat() {
        // the server gives chat 8 without the user a member
        Sdk.getInstance().registerHandler(Command.MGET_CHATS) { bytes ->
            MGetChatsResponse(Entity.Builder().chats(MGetChatsRequest.ADAPTER.decode(bytes).chat_ids.associateWith { PbChat.Builder().is_member(false).build() }).build()).encode()
        }
        val activity = open("8")
        assertFalse(activity.funcKeyboard.isFuncKeyboardShown())

        // Chat 8 was loaded as a non-member. Writing data with isMember true should bring the
        // keyboard back after the looper runs.
        ViewModelProvider(activity)[ChatWindowViewModel.KEY, ChatWindowViewModel::class.java]
            .chatWindowData.value = ChatWindowData("8", Chat().apply { id = "8"; isMember = true })
        ShadowLooper.idleMainLooper()
        assertTrue(activity.funcKeyboard.isFuncKeyboardShown())
    }
}

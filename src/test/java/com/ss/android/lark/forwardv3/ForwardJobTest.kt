/*
 * Drives the forward flow against test handlers that answer the SDK's recent-targets and
 * put-message commands, and tearDown removes them after each test. The tests check that the picker
 * shows the recent targets the server returns when it asks for groups, and that a person among
 * them resolves to their one-to-one chat. They check that the create-group plugin opens its picker
 * from the header and reports a back press as a cancel or a made chat by its id. They also check
 * that late errors reach a detached picker without throwing, that text sent to two chats is
 * reported once, and that an unsupported message shows its hint.
 */
package com.ss.android.lark.forwardv3

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.feed.v1.GetRecentTransmitTargetsRequest
import com.bytedance.lark.pb.feed.v1.GetRecentTransmitTargetsResponse
import com.bytedance.lark.pb.im.v1.PutMessageResponse
import com.bytedance.lark.sdk.Sdk
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.AppComponents
import com.ss.android.lark.chat.entity.chat.Chat
import com.ss.android.lark.chat.entity.message.Message
import com.ss.android.lark.forwardv3.configuration.BasicDialogContentConfig
import com.ss.android.lark.forwardv3.configuration.ForwardTemplateNew
import com.ss.android.lark.forwardv3.data.ForwardErrorResultV3
import com.ss.android.lark.forwardv3.data.ForwardResult
import com.ss.android.lark.forwardv3.data.ForwardTargetBaseInfoNew
import com.ss.android.lark.forwardv3.data.ForwardTargetChatterInfo
import com.ss.android.lark.forwardv3.data.ForwardTargetGroupChatInfo
import com.ss.android.lark.forwardv3.data.services.ForwardSendServices
import com.ss.android.lark.forwardv3.messageforward.TextForwardContent
import com.ss.android.lark.forwardv3.plugins.ChatCreateCallback
import com.ss.android.lark.forwardv3.plugins.CreateGroupChatPlugin
import com.ss.android.lark.forwardv3.plugins.ForwardCreateGroupChatFragment
import com.ss.android.lark.forwardv3.viewmodel.ForwardNewViewModel
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.newforward.messageforward.content.UnsupportedMessageDialogContent
import com.ss.android.lark.picker.config.NavPickerConfig
import com.ss.android.lark.search.waitUntil
import com.ss.android.lark.searchcommon.dto.info.SearchBaseInfo
import com.ss.android.lark.ui.utils.UiColorUtils
import com.ss.android.lark.widget.richtext.RichText
import androidx.constraintlayout.widget.ConstraintLayout
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The forward picker, opened for a message as the message menu's forward action opens it. */
@RunWith(RobolectricTestRunner::class)
class ForwardJobTest {
    /**
     * The Sdk instance is shared across tests, so handlers left registered would answer the next
     * test's requests.
     */
    @After
    fun tearDown() = listOf(Command.GET_RECENT_TRANSMIT_TARGETS, Command.PUT_MESSAGE).forEach { Sdk.getInstance().unregisterHandler(it) }

    /**
     * Walks the view tree depth-first and collects each TextView's text; a group holding TextView
     * "a" and then a group with TextView "b" gives ["a", "b"], and any other view adds nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun thePickerListsTheRecentTargetsTheServerGives() {
        var asked = false
        // Records that the picker asked and builds a single group target.
        Sdk.getInstance().registerHandler(Command.GET_RECENT_TRANSMIT_TARGETS) {
            asked = true
            val target = GetRecentTransmitTargetsResponse.RecentTransmitTarget.Builder()
                .chat_id("77").name("Design team").avatar_key("a1").is_cross_tenant(false).build()
            // the server lists the group only when the request asks for groups
            val groups = GetRecentTransmitTargetsRequest.ADAPTER.decode(it).include_groups == true
            // The target is returned only if the decoded request set include_groups, so the test
            // fails if the picker does not ask for groups.
            GetRecentTransmitTargetsResponse.Builder().targets(if (groups) listOf(target) else emptyList()).build().encode()
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val message = Message().apply {
            id = "m1"
            chatId = "7"
        }
        // Opens the forward picker the way the message menu does, passing 0 and an empty string as
        // given.
        AppComponents.get().forwardMessage(activity, 0, message, "")

        // Polls for up to 5 seconds; idling the main looper runs posted UI work, and the sleep
        // gives the background request time to answer.
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end && "Design team" !in texts(activity.window.decorView)) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        assertTrue(asked)
        // The message argument prints every text on screen if "Design team" is missing.
        assertTrue(texts(activity.window.decorView).toString(), "Design team" in texts(activity.window.decorView))
    }

    @Test
    fun aPersonAmongTheRecentTargetsIsForwardedToInTheirOneToOneChat() {
        Sdk.getInstance().registerHandler(Command.GET_RECENT_TRANSMIT_TARGETS) {
            GetRecentTransmitTargetsResponse.Builder().targets(listOf(GetRecentTransmitTargetsResponse.RecentTransmitTarget.Builder()
                .chat_id("p1").chatter_id("u1").name("Ann").is_cross_tenant(false).build())).build().encode()
        }
        // The view model fills the searcher with its data source, which loadRecommendData then
        // queries through the registered recent-targets handler.
        val viewModel = ForwardNewViewModel(ForwardTemplateNew.create())
        val searcher = NavPickerConfig.Searcher()
        viewModel.getSearchPickerV2Params(searcher)
        // A CopyOnWriteArrayList polled by waitUntil lets the callback add results from whatever
        // thread it runs on.
        val recent = CopyOnWriteArrayList<SearchBaseInfo>()
        searcher.dataSource!!.loadRecommendData(object : IGetDataCallback<List<SearchBaseInfo>> {
            override fun onSuccess(data: List<SearchBaseInfo>?) { recent += data.orEmpty() }
            override fun onError(err: ErrorResult) {}
        })
        waitUntil { recent.isNotEmpty() }

        // The callbacks are empty because the test reads forwardTargets directly after this call.
        viewModel.prepareChatBeforeForward(recent, object : IGetDataCallback<List<ForwardTargetBaseInfoNew>> {
            override fun onSuccess(data: List<ForwardTargetBaseInfoNew>?) {}
            override fun onError(err: ErrorResult) {}
        })
        // Expects one chatter target whose targetId is the chatter_id "u1" and whose chatId is the
        // chat_id "p1".
        assertEquals(listOf("u1" to "p1"), viewModel.forwardTargets.map { it.targetId to (it as ForwardTargetChatterInfo).chatId })
    }

    @Test
    fun theCreateGroupPluginOpensThePickerOverThePageAndReportsTheGroupMadeOrTheBack() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val heard = ArrayList<String>()
        // A plain View serves as the header; attachRootView makes a click on it open the
        // create-group picker.
        val header = View(activity)
        CreateGroupChatPlugin(ForwardTemplateNew.create(), object : CreateGroupChatPlugin.CreateGroupChatListener {
            override fun onCreateCancel() { heard += "cancel" }
            override fun onCreateSuccess(chatId: String) { heard += chatId }
        }).attachRootView(activity, header)
        // Idles the main looper so that pending fragment transactions commit, then returns the one
        // create-group fragment, or null if there is none or more than one.
        fun picker(): ForwardCreateGroupChatFragment? {
            ShadowLooper.idleMainLooper()
            return activity.supportFragmentManager.fragments.filterIsInstance<ForwardCreateGroupChatFragment>().singleOrNull()
        }

        header.performClick()
        val first = picker()!!
        // The back press should close the picker and give the listener "cancel".
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(null, picker())

        header.performClick()
        ChatCreateCallback(picker()!!).onSuccess(null) // no chat made: nothing to report
        assertTrue(picker() != null)
        // A made chat with id "c9" closes the picker and reports "c9".
        ChatCreateCallback(picker()!!).onSuccess(Chat().apply { id = "c9" })
        assertEquals(null, picker())
        // The order shows that the cancel came from the first opening and the chat id from the
        // second.
        assertEquals(listOf("cancel", "c9"), heard)
        // The picker from the first opening must have been removed, not merely hidden.
        assertTrue(first.isRemoving || !first.isAdded)
    }

    @Test
    fun aForwardFailureAnsweredAfterThePickerIsLeftIsDropped() {
        val left = ForwardNewFragment() // the picker the user has left: no longer attached
        // Both the plain ErrorResult and the ForwardErrorResultV3 paths are exercised; the test
        // has no assertion and passes as long as neither call nor the looper idle below throws.
        ForwardCallback(left, emptyList()).onError(ErrorResult("network"))
        ForwardCallback(left, emptyList()).onError(ForwardErrorResultV3("network", false))
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun textSentToTwoChatsIsReportedOnceBothAreSent() {
        val sent = AtomicInteger()
        // Counts each put-message request and answers it with ids n1, n2 and so on.
        Sdk.getInstance().registerHandler(Command.PUT_MESSAGE) { PutMessageResponse("n${sent.incrementAndGet()}").encode() }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val results = CopyOnWriteArrayList<String>()
        // runBlocking runs the send inside a coroutine and holds the test until it returns.
        runBlocking {
            ForwardSendServices.sendForwardAsync(TextForwardContent("hello"),
                listOf(ForwardTargetGroupChatInfo("c1"), ForwardTargetGroupChatInfo("c2")), "", RichText(), activity,
                object : IGetDataCallback<ForwardResult> {
                    override fun onSuccess(data: ForwardResult?) { results += "sent" }
                    override fun onError(err: ErrorResult) { results += "failed" }
                }, null)
        }

        // Waits for up to 5 seconds until both puts arrived and some result was reported.
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end && (sent.get() < 2 || results.isEmpty())) Thread.sleep(20)
        // The extra 200 ms leaves time for a second report, which would then make the list
        // assertion fail.
        Thread.sleep(200)
        assertEquals(2, sent.get())
        assertEquals(listOf("sent"), results)
    }

    @Test
    fun aMessageThatCannotBePreviewedShowsTheHintInTheConfirmDialog() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val parent = ConstraintLayout(activity)
        // Fills a fresh ConstraintLayout; the assertion expects that the only text added is the
        // unable-to-preview hint.
        UnsupportedMessageDialogContent().fillContentView(activity, Message(), parent, BasicDialogContentConfig(), null)
        assertEquals(listOf(UiColorUtils.getString(R.string.Lark_IM_UnableToPreviewMessageTypeForwarding_Text)), texts(parent))
    }
}

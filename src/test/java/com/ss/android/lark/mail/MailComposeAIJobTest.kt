/*
 * Tests the compose page's inline AI presenter with a stub view and SDK handlers in place of the
 * server. The open helper signs in, marks the My AI onboarding as seen, loads accounts and
 * registers handlers for quick actions and task creation. It then starts a conversation on a fixed
 * sentence and waits for the SDK panel. Every create-task request goes into a blocking queue the
 * test thread drains with a timeout, and task answers are sent by push and reach the test through
 * the stub's showMessage. Buttons are pressed by searching the latest dialog's view tree for their
 * text.
 */
package com.ss.android.lark.mail

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ScrollView
import androidx.fragment.app.FragmentActivity
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.email.client.v1.MailAICreateTaskRequest
import com.bytedance.lark.pb.email.client.v1.MailAICreateTaskResponse
import com.bytedance.lark.pb.email.client.v1.MailAIGetQuickActionsResponse
import com.bytedance.lark.pb.email.client.v1.MailAITaskStatus
import com.bytedance.lark.pb.email.client.v1.MailAITaskStatusPushResponse
import com.bytedance.lark.pb.email.client.v1.QuickAction
import com.bytedance.lark.pb.im.v1.GetMyAIVisibilityResponse
import com.bytedance.lark.pb.im.v1.PullMyAIInfoResponse
import com.bytedance.lark.sdk.Sdk
import com.norriren.framework.callback.Entity.ErrorResult
import com.squareup.wire.FieldEncoding
import com.ss.android.lark.mail.MailServer.awaitThat
import com.ss.android.lark.mail.impl.compose.inlineai.InlineAIPresenter
import com.ss.android.lark.mail.impl.compose.inlineai.InlineAIView
import com.ss.android.lark.mail.impl.compose.inlineai.helper.InlineAIHelper
import com.ss.android.lark.mail.impl.compose.inlineai.entity.InlineAIContext
import com.ss.android.lark.mail.impl.compose.inlineai.entity.InlineAIOperateType
import com.ss.android.lark.guidemgr.core.manager.GuideDataManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** The compose page's inline AI: quick actions and tasks through the server, answers by push. */
@RunWith(RobolectricTestRunner::class)
class MailComposeAIJobTest {
    /**
     * A real activity, needed as the context for the presenter and for the stub's views.
     */
    private val page = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    /**
     * Every message the presenter passes to showMessage, in order; the tests wait on its last
     * entry.
     */
    private val shown = mutableListOf<String>()
    /**
     * Stub view: apart from showMessage and the getters it ignores every call, so the tests judge
     * the presenter only by messages, requests, dialogs and toasts.
     */
    private val view = object : InlineAIView {
        // Kept in a field so getContainer hands back the same ViewGroup on every call.
        private val container = FrameLayout(page)
        override fun showPrompt(text: String, origin: String, isRadio: Boolean) {}
        override fun setLoading(loading: Boolean) {}
        override fun showMessage(message: String) {
            shown += message
        }
        override fun onStartConversation(context: InlineAIContext, isCompletionMode: Boolean) {}
        override fun showResult(context: InlineAIContext, isFollow: Boolean) {}
        override fun showSuggestion(context: InlineAIContext) {}
        override fun updateSuggestion(isLoading: Boolean, isFinished: Boolean, context: InlineAIContext) {}
        override fun runOperate(operateType: InlineAIOperateType, optTask: String, originText: String, callback: Runnable) {}
        override fun setHeight(height: Int) {}
        override fun updateState(isRuntime: Boolean, isContext: Boolean, presetState: Int) {}
        override fun getScrollView() = ScrollView(page)
        override fun getInputText() = ""
        override fun getContainer(): ViewGroup = container
        override fun dismiss() {}
    }
    /**
     * Filled on whatever thread the SDK handler runs on and drained by the test with poll, which
     * blocks up to a timeout instead of racing the request.
     */
    private val requests = LinkedBlockingQueue<MailAICreateTaskRequest>()

    /**
     * Also removes the two My AI handlers, which only the last test registers.
     */
    @After
    fun stop() = listOf(Command.MAIL_GET_ACCOUNT, Command.MAIL_AI_GET_QUICK_ACTIONS, Command.MAIL_AI_CREATE_TASK,
        Command.GET_MY_AI_VISIBILITY, Command.PULL_MY_AI_INFO)
        .forEach { Sdk.getInstance().unregisterHandler(it) }

    /**
     * The one quick action offered, with id 7; the tests check that created tasks carry this id.
     */
    private val shortenAction = QuickAction.Builder().id(7L).group_type(QuickAction.GroupType.BASIC)
        .name_i18n_key("Mail_MyAI_BasicFeatures_Shorten_Dropdown").child_type(QuickAction.GroupType.NONE).build()

    /**
     * gates go to signIn, shorten lets a test offer a changed action, and createTask chooses the
     * reply or throws to make the server refuse.
     */
    private fun open(vararg gates: String, shorten: QuickAction = shortenAction,
                     createTask: (MailAICreateTaskRequest) -> MailAICreateTaskResponse): InlineAIPresenter {
        MailServer.signIn("51", *gates)
        // the user has been through My AI's onboarding, which would otherwise show in the panel's place
        GuideDataManager.getInstance().setShown("global_my_ai_init_guide")
        MailServer.loadAccounts()
        Sdk.getInstance().registerHandler(Command.MAIL_AI_GET_QUICK_ACTIONS) {
            MailAIGetQuickActionsResponse.Builder().quick_actions(listOf(shorten)).build().encode()
        }
        Sdk.getInstance().registerHandler(Command.MAIL_AI_CREATE_TASK) {
            // The request is queued before createTask runs, so a test can still take it when
            // createTask throws.
            createTask(MailAICreateTaskRequest.ADAPTER.decode(it).also { r -> requests.add(r) }).encode()
        }
        val presenter = InlineAIPresenter(page, view)
        presenter.onCreate()
        // Its first argument is the text the quick action later sends as content; the task request
        // is checked against it.
        presenter.startNewConversation(InlineAIContext("We will meet at ten tomorrow.", false, "", 0, "", false, "Meeting"), true)
        // Later clicks need the panel's dialog, so nothing goes on until the panel shows.
        awaitThat { presenter.isSdkPanelShowing() }
        return presenter
    }

    /**
     * Pushes a status for task s7, the id the create-task replies give, so the presenter treats it
     * as the answer to its task.
     */
    private fun push(status: MailAITaskStatus.Status, content: String) = Sdk.getInstance().push(Command.MAIL_AI_TASK_STATUS_PUSH,
        MailAITaskStatusPushResponse.Builder().mail_ai_task_status(MailAITaskStatus("s7", 1L, status, content)).build().encode())

    private fun click(text: String) {
        // Depth-first search that returns the first Button with matching text; the !! in click
        // fails the test when none matches.
        fun find(view: View): View? = when {
            view is Button && view.text == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        find(ShadowDialog.getLatestDialog().window!!.decorView)!!.performClick()
    }

    @Test
    fun aQuickActionRunsOnTheSelectionAndItsAnswerComesByPush() {
        // Replies with task id s7 and empty data, matching the task id that push uses.
        open { MailAICreateTaskResponse("s7", okio.ByteString.EMPTY) }
        click("Make shorter")
        // poll gives null after five seconds with no request, which the !! turns into a failure.
        val request = requests.poll(5, TimeUnit.SECONDS)!!
        assertEquals(7L, request.quick_action_id)
        // The selected sentence goes in the params under the key content.
        assertEquals(mapOf("content" to "We will meet at ten tomorrow."), request.params)

        // A processing update shows the partial text; the success update after it replaces that
        // with the full answer.
        push(MailAITaskStatus.Status.PROCESSING, "Meet at")
        awaitThat { shown.lastOrNull() == "Meet at" }
        push(MailAITaskStatus.Status.SUCCESS, "Meet at ten tomorrow.")
        awaitThat { shown.lastOrNull() == "Meet at ten tomorrow." }

        // Retrying the answer runs the same action on the same text again.
        click("Retry")
        val retry = requests.poll(5, TimeUnit.SECONDS)!!
        // The retry names action 7 again, now with seq_id 2.
        assertEquals(listOf(7L, 2L), listOf(retry.quick_action_id, retry.seq_id))
        assertEquals(request.params, retry.params)
    }

    @Test
    fun aQuickActionWithASecondActionThisBuildDoesNotKnowStillRuns() {
        // a newer server marks the action with a second action (field 7) this build has no constant for
        val newer = shortenAction.newBuilder().addUnknownField(7, FieldEncoding.VARINT, 9L).build()
        // The unknown field must neither hide the action from the panel nor stop it from being
        // sent.
        open(shorten = newer) { MailAICreateTaskResponse("s7", okio.ByteString.EMPTY) }
        click("Make shorter")
        assertEquals(7L, requests.poll(5, TimeUnit.SECONDS)!!.quick_action_id)
    }

    @Test
    fun aTaskTheServerRefusesClosesThePanelAndSaysTheUsersAIIsUnavailable() {
        // the user's My AI, as the server gives it
        Sdk.getInstance().registerHandler(Command.GET_MY_AI_VISIBILITY) { GetMyAIVisibilityResponse.Builder().visible(true).build().encode() }
        // Gives My AI the name Aily, which the unavailable message later uses.
        Sdk.getInstance().registerHandler(Command.PULL_MY_AI_INFO) {
            PullMyAIInfoResponse.Builder().my_ai(PullMyAIInfoResponse.MyAI.Builder().id("9").name("Aily").build()).build().encode()
        }
        // Signs in with the lark.my_ai.main_switch gate, and createTask throws an ErrorResult with
        // code 500, so the task request fails.
        val presenter = open("lark.my_ai.main_switch") { throw ErrorResult(500, "busy") }
        // The name is fetched asynchronously; waiting for it means the toast below can contain it.
        awaitThat { InlineAIHelper.getAiUserId() == "Aily" }
        click("Make shorter")
        // Only checks that the request went out before its failure is examined; the request itself
        // is not needed.
        requests.poll(5, TimeUnit.SECONDS)!!
        // The refused task first closes the panel, then a toast says the named AI is unavailable.
        awaitThat { !presenter.isSdkPanelShowing() }
        awaitThat { ShadowToast.getTextOfLatestToast() == "Aily is unavailable. Try again later." }
    }
}

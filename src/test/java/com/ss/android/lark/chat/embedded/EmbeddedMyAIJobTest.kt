package com.ss.android.lark.chat.embedded

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.sdk.Sdk
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.chat.embedded.myai.LarkImageCardMsgHandler
import com.ss.android.lark.chat.entity.message.Message
import com.ss.android.lark.chat.entity.message.MessageInfo
import com.ss.android.lark.integrator.passport.PassportApiImpl
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.myai.MyAiManager
import com.ss.android.lark.myai.export.MyAiEntryParams
import com.ss.android.lark.myai.export.PageControl
import com.ss.android.lark.myai.export.extension.MyAIUrlHandler
import com.ss.android.lark.passport.signinsdk_api.account.User
import com.ss.android.lark.passport_api.IPassportApi
import com.ss.android.lark.passportc.task.model.TaskResult
import com.ss.android.lark.pb.office_ai.PullChatModeThreadResponse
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

/** The embedded My AI chat page, opened by My AI's openMyAI through the embedded chat route. */
@RunWith(RobolectricTestRunner::class)
class EmbeddedMyAIJobTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = Sdk.getInstance().unregisterHandler(Command.MY_AI_PULL_CHAT_MODE_THREAD)

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    private fun open(userId: String, status: PullChatModeThreadResponse.ChatModeThreadStatus, params: MyAiEntryParams): Pair<EmbeddedChatActivity, PageControl> {
        Sdk.getInstance().registerHandler(Command.MY_AI_PULL_CHAT_MODE_THREAD) {
            PullChatModeThreadResponse.Builder().mstatus(status).build().encode()
        }
        var signedIn: TaskResult? = null
        (ApiUtils.getApi(IPassportApi::class.java) as PassportApiImpl).signIn(User().apply { this.userId = userId; session = "s$userId"; tenantId = "t$userId" },
            object : IGetDataCallback<TaskResult> {
                override fun onSuccess(data: TaskResult) {
                    signedIn = data
                }

                override fun onError(err: ErrorResult) = throw err
            })
        idleUntil { signedIn != null }
        val control = MyAiManager.instance().getMyAIService().openMyAI(app, params) as PageControl
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(EmbeddedChatActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(EmbeddedChatActivity::class.java, intent).setup().get()
        return activity to control
    }

    private fun fragment(activity: EmbeddedChatActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.chat_embedded_container) as EmbeddedChatFragment

    @Test
    fun aClosedChatModeThreadShowsTheExpiredDialogWhoseButtonLeavesThePage() {
        val (activity, _) = open("1081", PullChatModeThreadResponse.ChatModeThreadStatus.CLOSED, MyAiEntryParams.Builder("42", 5L).build())
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()!!
        val texts = mutableListOf<CharSequence>()
        fun collect(view: View) {
            if (view is TextView) texts += view.text
            if (view is android.view.ViewGroup) (0 until view.childCount).forEach { collect(view.getChildAt(it)) }
        }
        collect(dialog.window!!.decorView)
        assertTrue(texts.map { it.toString() }.contains(app.getString(R.string.MyAI_Chat_ChatExpiredReInvocate_Toast)))

        dialog.findViewById<View>(R.id.ud_dialog_btn_primary).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anOpenPageShowsItsModesMessagesHandsMyAILinksToTheOpenerAndClosesWhenAsked() {
        val links = mutableListOf<String>()
        val handler = object : MyAIUrlHandler {
            override fun handleUrl(url: String): Boolean {
                links += url
                return true
            }
        }
        val params = MyAiEntryParams.Builder("42", 5L).extensions(listOf(handler)).build()
        val (activity, control) = open("1082", PullChatModeThreadResponse.ChatModeThreadStatus.OPEN, params)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertFalse(ShadowDialog.getLatestDialog()?.isShowing == true)
        assertTrue(control.attachState().attached)

        val config = fragment(activity).config!!
        fun inMode(mode: Long) = MessageInfo(Message()).apply { aIChatModeId = mode }
        assertFalse(config.messageFilter!!.isFiltered(inMode(5L)))
        assertTrue(config.messageFilter!!.isFiltered(inMode(6L)))

        val cards = config.cellProvider as LarkImageCardMsgHandler
        assertTrue(cards.onLinkClick("m1", "https://app.test/client/myai/link?type=link&value=https%253A%252F%252Fdoc.test%252Fa%253Fb%253D1"))
        assertEquals(listOf("https://doc.test/a?b=1"), links)
        assertFalse(cards.onLinkClick("m1", "https://app.test/client/other?type=link&value=x"))
        assertFalse(cards.onLinkClick("m1", "https://app.test/client/myai/link?type=card&value=x"))
        assertEquals(1, links.size)

        control.requestClose(false)
        idleUntil { activity.isFinishing }
        assertTrue(activity.isFinishing)
    }
}

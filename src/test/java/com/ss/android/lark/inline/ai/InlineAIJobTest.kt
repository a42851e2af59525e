/*
 * Exercises the inline AI service that ClaymoreServiceLoader finds first for InlineAIService,
 * through its prompt SDK, its createAsrSdk SDK, its UI panel and the rich-text preview WebView.
 * Requests reach INLINE_AI_CREATE_TASK handlers on the Sdk, which record the decoded request, and
 * answers come back as INLINE_AI_TASK_STATUS_PUSH messages built by push and matched by task id.
 * State is read from the SDKs' loading and visibility values, from the latest dialog's views
 * through findView and clickButton, and from the WebView's shadow. The main looper is idled
 * wherever the code posts work to it.
 */
package com.ss.android.lark.inline.ai

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebView
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.activity.ComponentActivity
import com.bytedance.i18n.claymore.ClaymoreServiceLoader
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.space.doc.v1.InlineAICreateTaskRequest
import com.bytedance.lark.pb.space.doc.v1.InlineAICreateTaskResponse
import com.bytedance.lark.pb.space.doc.v1.InlineAITaskStatus
import com.bytedance.lark.pb.space.doc.v1.InlineAITaskStatusPushResponse
import com.bytedance.lark.sdk.Sdk
import com.norriren.framework.callback.Entity.ErrorResult
import com.ss.android.lark.inline.ai.api.AiPrompt
import com.ss.android.lark.inline.ai.api.InlineAIContext
import com.ss.android.lark.inline.ai.api.InlineAIError
import com.ss.android.lark.inline.ai.api.InlineAIParams
import com.ss.android.lark.inline.ai.api.InlineAIService
import com.ss.android.lark.inline.ai.api.OperateButton
import com.ss.android.lark.inline.ai.api.PromptActionCallback
import com.ss.android.lark.inline.ai.api.ScenarioType
import com.ss.android.lark.inline.ai.api.asr.InlineAICallback
import com.ss.android.lark.inline.ai.api.asr.InlineAIResultCallback
import com.ss.android.lark.inline.ai.api.ui.AIUiCallback
import com.ss.android.lark.inline.ai.api.ui.InlineAIConfig
import com.ss.android.lark.inline.ai.api.ui.InlineAIPanel
import com.ss.android.lark.inline.ai.api.ui.Prompt
import com.ss.android.lark.inline.ai.api.ui.InlineAIView
import com.ss.android.lark.inline.ai.ui.richtext.AIPreviewData
import com.ss.android.lark.inline.ai.ui.richtext.RenderErrorCallback
import com.ss.android.lark.inline.ai.ui.richtext.RichtextPreviewWebview
import com.ss.android.lark.inline.ai.ui.selector.SelectorActivity
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.pb.improto.Command as PassThrough
import com.ss.android.lark.pb.office_ai_inline.FetchQuickActionResponse
import com.ss.android.lark.pb.office_ai_inline.QuickAction
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** The inline AI as pages get it from the service table, answered by the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class InlineAIJobTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own ComponentActivity
     * to host panels and dialogs.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    private val service = ClaymoreServiceLoader.loadFirst(InlineAIService::class.java)

    /**
     * Records messages and errors into the given lists; the context map doc=d1 is what the
     * create-task request must carry as params.
     */
    private fun callback(answers: MutableList<String>, errors: MutableList<InlineAIError> = mutableListOf()) =
        object : PromptActionCallback {
            override fun getContext() = InlineAIContext(mapOf("doc" to "d1"))
            override fun onError(error: InlineAIError) {
                errors.add(error)
            }
            override fun onMessage(msg: String) {
                answers.add(msg)
            }
            override fun getOperateButtons() = listOf(OperateButton("insert", "Insert", null))
        }

    /**
     * status_code defaults to 0, and session s1 matches the session the first test's create-task
     * handler answers with.
     */
    private fun push(taskId: String, status: String, content: String, code: Long = 0) {
        val taskStatus = InlineAITaskStatus.Builder().unique_task_id(taskId).task_status(status).content(content)
            .status_code(code).session_id("s1").ai_message_id("m1").build()
        Sdk.getInstance().push(Command.INLINE_AI_TASK_STATUS_PUSH,
            InlineAITaskStatusPushResponse.Builder().inline_ai_task_status(taskStatus).build().encode())
    }

    @Test
    fun promptRunsAsATaskAndItsAnswerArrivesByPush() {
        val requests = LinkedBlockingQueue<InlineAICreateTaskRequest>()
        // The handler echoes the request's unique_task_id, so the id the SDK chose is the one
        // later pushes must carry.
        Sdk.getInstance().registerHandler(Command.INLINE_AI_CREATE_TASK) {
            val request = InlineAICreateTaskRequest.ADAPTER.decode(it)
            requests.add(request)
            InlineAICreateTaskResponse.Builder().session_id("s1").unique_task_id(request.unique_task_id).build().encode()
        }
        val sdk = service.createSdk(InlineAIParams(activity, ScenarioType.Docs))
        val answers = mutableListOf<String>()

        sdk.showPanel(emptyList())
        sdk.sendPrompt(AiPrompt(key = "polish", title = "Polish", callback = callback(answers)), null)
        // poll waits up to 5 s for the request, and the !! fails the test if none came.
        val request = requests.poll(5, TimeUnit.SECONDS)!!
        assertEquals("polish", request.action_id)
        assertEquals("quick_action", request.params_type)
        assertEquals(mapOf("doc" to "d1"), request.params)
        // Loading stays true between sending the prompt and the first push.
        assertTrue(sdk.getLoadingState().value)

        // The asserts follow with no idle, so pushes are expected to be handled before push
        // returns; the push for another task id must not reach this callback, leaving answers as
        // Hel then Hello.
        push("another-task", "success", "not ours")
        push(request.unique_task_id, "processing", "Hel")
        push(request.unique_task_id, "success", "Hello")
        assertEquals(listOf("Hel", "Hello"), answers)
        assertFalse(sdk.getLoadingState().value)
        assertTrue(sdk.getPanelVisibility().value)

        // A failed retry with no content goes back to the answer before it.
        sdk.retryCurrentPrompt()
        // The retry sends a new task; a failed push with empty content and code 1001 must end
        // loading while the panel stays open.
        val retry = requests.poll(5, TimeUnit.SECONDS)!!
        push(retry.unique_task_id, "failed", "", 1001)
        assertFalse(sdk.getLoadingState().value)
        assertTrue(sdk.getPanelVisibility().value)
        sdk.hidePanel("click_close")
        assertFalse(sdk.getPanelVisibility().value)
    }

    @Test
    fun firstPromptThatTheServerRefusesClosesThePanelWithItsError() {
        // Throwing here refuses the very first prompt; the loop below polls for up to about 2 s
        // (100 × 20 ms) for the panel to close.
        Sdk.getInstance().registerHandler(Command.INLINE_AI_CREATE_TASK) { throw ErrorResult(10013, "refused") }
        val sdk = service.createSdk(InlineAIParams(activity, ScenarioType.Docs))
        sdk.showPanel(emptyList())
        sdk.sendPrompt(AiPrompt(key = "polish", title = "Polish", callback = callback(mutableListOf())), null)

        for (i in 0 until 100) {
            if (!sdk.getPanelVisibility().value) break
            Thread.sleep(20)
        }
        assertFalse(sdk.getPanelVisibility().value)
        assertFalse(sdk.getLoadingState().value)
    }

    @Test
    fun voiceInputOffersQuickActionsByPriorityAndReplacesTheText() = runBlocking {
        fun action(id: String, name: String, extra: Map<String, String>) =
            QuickAction.Builder().id(id).name(name).extra_map(extra).build()
        // Quick actions come through a second command enum imported as PassThrough. Tidy (priority
        // 2) and Shorten (priority 1) are top level and sort lower priority first, giving shorten
        // then tidy; Formal has parent_key tidy, so it nests under Tidy.
        Sdk.getInstance().registerHandler(PassThrough.LARK_OFFICE_AI_INLINE_FETCH_QUICK_ACTION) {
            FetchQuickActionResponse.Builder().actions(listOf(
                action("1", "Tidy", mapOf("key" to "tidy", "priority" to "2")),
                action("2", "Shorten", mapOf("key" to "shorten", "priority" to "1")),
                action("3", "Formal", mapOf("key" to "formal", "parent_key" to "tidy", "priority" to "1"))
            )).build().encode()
        }
        val requests = LinkedBlockingQueue<InlineAICreateTaskRequest>()
        Sdk.getInstance().registerHandler(Command.INLINE_AI_CREATE_TASK) {
            InlineAICreateTaskRequest.ADAPTER.decode(it).also { r -> requests.add(r) }
            // This response has no unique_task_id, so the push below takes the id from the
            // recorded request.
            InlineAICreateTaskResponse.Builder().session_id("s2").build().encode()
        }
        val asr = service.createAsrSdk(InlineAIParams(activity, ScenarioType.VoiceInput))

        // getPrompts is expected to return a single group holding the top-level prompts.
        val prompts = asr.getPrompts()!!.single().prompts
        assertEquals(listOf("shorten", "tidy"), prompts.map { it.key })
        assertEquals(listOf("formal"), prompts[1].children!!.map { it.key })

        var replaced: String? = null
        // Showing the panel with the shorten prompt sends a task straight away; getExtraParams
        // supplies the text that must appear in the request's params under "text".
        asr.showPanel(prompts[0], object : InlineAICallback {
            override fun getExtraParams() = mapOf("text" to "um so we meet at ten")
        }, object : InlineAIResultCallback {
            override fun onReplace(content: String?) {
                replaced = content
            }
        })
        val request = requests.poll(5, TimeUnit.SECONDS)!!
        assertEquals("shorten", request.action_id)
        assertEquals("um so we meet at ten", request.params["text"])
        // Idling lets the panel's posted work run before isShowing is read.
        shadowOf(activity.mainLooper).idle()
        assertTrue(asr.isShowing().value)

        // After the success push and an idle, tapping the Replace button in the latest dialog must
        // hand the answer text to onReplace.
        push(request.unique_task_id, "success", "Meet at ten.")
        shadowOf(activity.mainLooper).idle()
        val replace = activity.getString(R.string.LarkCCM_Docs_MyAi_Replace_Menu)
        clickButton(replace)
        assertEquals("Meet at ten.", replaced)
    }

    @Test
    fun previewPageGetsTheAnswerItWasSentBeforeItAskedAndOpensLinks() {
        val opened = mutableListOf<String>()
        // The preview WebView is built directly, with a callback that records opened links and a
        // render-error callback that does nothing.
        val config = InlineAIConfig.PanelConfigBuilder(activity).build()
        val webView = RichtextPreviewWebview(activity, config, object : AIUiCallback {
            override fun openLink(url: String) {
                opened.add(url)
            }
        }, object : RenderErrorCallback {
            override fun onRenderError(view: WebView?, detail: RenderProcessGoneDetail?) {}
        })
        webView.initWebView()
        val heights = mutableListOf<Int>()
        webView.setOnHeightChangeListener(object : InlineAIView.HeightChangeListener {
            override fun onHeightChanged(height: Int) {
                heights.add(height)
            }
        })

        // The loop idles and sleeps for up to about 2 s until the shadow records a loaded URL,
        // which must be a local file whose text names the biz.render.AIContent bridge call.
        webView.loadTemplate()
        for (i in 0 until 100) {
            shadowOf(activity.mainLooper).idle()
            if (shadowOf(webView).lastLoadedUrl != null) break
            Thread.sleep(20)
        }
        val url = shadowOf(webView).lastLoadedUrl
        assertTrue(url, url.startsWith("file://") && java.io.File(url.removePrefix("file://")).readText().contains("biz.render.AIContent"))

        // Data loaded before the page asks is held back until the page invokes
        // biz.render.AIContent with callback id cb0, and only then reaches JavaScript.
        webView.loadPreviewData(AIPreviewData("**Hello**"))
        webView.bridge.invoke("biz.render.AIContent", "{}", "cb0")
        shadowOf(activity.mainLooper).idle()
        assertTrue(shadowOf(webView).lastEvaluatedJavascript.contains("**Hello**"))

        // complete reports the height in density-independent units; the listener gets 40 times the
        // display density, e.g. 40 at density 1.0, and getViewHeight must match it.
        webView.bridge.invoke("biz.render.AIContent.complete", "{\"contentHeight\":40}", null)
        webView.bridge.invoke("biz.render.AIContent.openLink", "{\"url\":\"https://example.com/a\"}", null)
        shadowOf(activity.mainLooper).idle()
        assertEquals(listOf("https://example.com/a"), opened)
        assertEquals(listOf((40 * activity.resources.displayMetrics.density).toInt()), heights)
        assertEquals(heights[0], webView.getViewHeight())
    }

    @Test
    fun uiPanelShowsPromptsAndSendsTheInputWithItsMentions() {
        val tapped = mutableListOf<String>()
        val sent = mutableListOf<Any>()
        // Only the prompt-tap and send callbacks are overridden, so the other AIUiCallback methods
        // keep their defaults.
        val ui = service.createUISdk(InlineAIConfig.PanelConfigBuilder(activity).build(), object : AIUiCallback {
            override fun onClickPrompt(prompt: Prompt) {
                tapped.add(prompt.getId())
            }

            override fun onClickSend(text: Any) {
                sent.add(text)
            }
        })
        // The content Draft goes to the preview, and the one prompt, id p1 with label Summarize,
        // becomes a button.
        ui.showPanel(InlineAIPanel().apply {
            content = "Draft"
            prompts = listOf(Prompt("t", "p1", "l1", null, 0, "Summarize", null, false))
        })
        assertTrue(ui.isPanelShowing())
        // The answer shows in the rich-text preview page.
        val preview = findView(ShadowDialog.getLatestDialog().window!!.decorView) { it is RichtextPreviewWebview } as RichtextPreviewWebview
        preview.bridge.invoke("biz.render.AIContent", "{}", "cb0")
        shadowOf(activity.mainLooper).idle()
        assertTrue(shadowOf(preview).lastEvaluatedJavascript.contains("Draft"))
        clickButton("Summarize")
        assertEquals(listOf("p1"), tapped)

        // "@" opens the mention picker; the user it returns goes into the input as a mention.
        val input = findView(ShadowDialog.getLatestDialog().window!!.decorView) { it is EditText } as EditText
        // Appending '@' as its own edit opens the picker; the started-activity queue is drained
        // fully so the picker is found wherever it sits in it.
        input.text.append("Ask ")
        input.text.append("@")
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.map { it.component!!.className }.toList()
        assertTrue(started.toString(), SelectorActivity::class.java.name in started)
        // The picker answers with a JSON list of users; uid u1 with uname Ann becomes "@Ann " in
        // the input.
        val picked = Intent().putExtra(SelectorActivity.EXTRA_RESULT, "[{\"uid\":\"u1\",\"uname\":\"Ann\"}]")
        ui.onActivityResult(SelectorActivity.REQUEST_CODE, Activity.RESULT_OK, picked)
        assertEquals("Ask @Ann ", input.text.toString())
        clickButton(activity.getString(R.string.inline_ai_send))
        // On send the mention turns into an at tag carrying the uid as token, while the plain text
        // around it is kept.
        assertEquals(listOf("Ask <at type=\"0\" href=\"\" token=\"u1\">@Ann</at> "), sent)
        ui.hidePanel()
        assertFalse(ui.isPanelShowing())
    }

    /** Taps the button with the text in the dialog shown last. */
    private fun clickButton(text: String) {
        // The !! fails the test when no button in that dialog has exactly this text.
        findView(ShadowDialog.getLatestDialog().window!!.decorView) { it is Button && it.text == text }!!.performClick()
    }

    /**
     * Depth-first search that checks a parent before its children and children in index order,
     * returning the first match or null.
     */
    private fun findView(view: View, match: (View) -> Boolean): View? = when {
        match(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findView(view.getChildAt(it), match) }
        else -> null
    }
}

/*
 * Rebuilds the panel's whole view from each InlineAIState given to updateState and shows it in one
 * bottom dialog that is reused across updates. The single SubPromptList is moved into each new
 * body. showingState and asrHelper.enableState publish whether the panel is up and whether a new
 * prompt may be taken. A Closed state dismisses and drops the dialog, so the next update creates a
 * new one.
 */
package com.ss.android.lark.inline.ai.asr

import android.app.Dialog
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.ss.android.lark.inline.ai.api.AiPrompt
import com.ss.android.lark.inline.ai.api.InlineAIParams
import com.ss.android.lark.inline.ai.api.ui.AIUiCallback
import com.ss.android.lark.inline.ai.api.ui.Operate
import com.ss.android.lark.inline.ai.asr.subprompt.SubPromptList
import com.ss.android.lark.inline.ai.logic.InlineAIState
import com.ss.android.lark.inline.ai.logic.InlineAIStatus
import com.ss.android.lark.jxlh.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The voice-input AI panel in its plainest form: a dialog at the bottom with the answer, the
 * sub-prompts, the answer's buttons, stop while writing, and close. What the user does goes to
 * uiCallback and subPromptListener.
 */
class InlineAIAsrPanelManager(
    private val inlineAIParams: InlineAIParams,
    private val uiCallback: AIUiCallback,
    subPromptListener: SubPromptList.OnSubPromptClickListener
) {
    /** Whether the panel takes a new prompt: not while an answer is being written. */
    class AsrHelper {
        /**
         * Starts true, so prompts are accepted before the first state arrives.
         */
        val enableState = MutableStateFlow(true)
    }

    val asrHelper = AsrHelper()

    private val showing = MutableStateFlow(false)
    val showingState: StateFlow<Boolean> get() = showing

    /**
     * Created once and placed into every rebuilt body, so its prompts persist across updates until
     * setSubPrompts is called.
     */
    private val subPromptList = SubPromptList(inlineAIParams.activity, subPromptListener)
    private var dialog: Dialog? = null

    fun setSubPrompts(prompts: List<AiPrompt>) = subPromptList.setPrompts(prompts)

    fun updateState(state: InlineAIState) {
        // PrepareWaiting and Writing both count as writing. They disable new prompts and show Stop
        // in place of the answer's buttons.
        val writing = state.status == InlineAIStatus.PrepareWaiting || state.status == InlineAIStatus.Writing
        asrHelper.enableState.value = !writing
        // Checked after enableState is set, so a Closed state also re-enables prompts.
        if (state.status == InlineAIStatus.Closed) {
            dialog?.dismiss()
            dialog = null
            showing.value = false
            return
        }
        val activity = inlineAIParams.activity
        val body = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
        val task = state.currentTask()
        // With no current task, the text view is left blank.
        body.addView(TextView(activity).apply { text = task?.content.orEmpty() })
        (subPromptList.parent as? ViewGroup)?.removeView(subPromptList)
        // A view can have only one parent, so the list is detached from the previous body before
        // it is added here.
        body.addView(subPromptList)
        if (writing) {
            body.addView(button(activity.getString(R.string.inline_ai_stop)) { uiCallback.onStopGenerating() })
        } else {
            task?.operateButtons?.forEach { b -> body.addView(button(b.text) { uiCallback.onClickOperation(Operate(b.text, b.type)) }) }
        }
        body.addView(button(activity.getString(R.string.inline_ai_close)) { uiCallback.onClosePanel("click_close") })
        // Reuses the existing dialog, where setContentView replaces the previous body.
        val shown = dialog ?: Dialog(activity).also { dialog = it }
        shown.setContentView(body)
        shown.window?.setGravity(Gravity.BOTTOM)
        shown.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Back or a tap outside cancels the dialog and reports click_anywhere, while the close
        // button reports click_close.
        shown.setOnCancelListener { uiCallback.onClosePanel("click_anywhere") }
        // Calls show only when the dialog is not already showing, since updates arrive while it is
        // open.
        if (!shown.isShowing) shown.show()
        showing.value = true
    }

    private fun button(text: String, onClick: () -> Unit) =
        Button(inlineAIParams.activity).apply {
            this.text = text
            setOnClickListener { onClick() }
        }
}

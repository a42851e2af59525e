/*
 * Builds the inline AI panel as a bottom dialog from an InlineAIPanel, rebuilding its whole
 * content on each showPanel call, and sends each tap on a prompt, operate, send or close button to
 * callback. The dialog and the rich-text preview are kept across shows. The preview is dropped if
 * its render process dies and is made again on the next show. The input field uses one shared
 * InlineEditTextFunction, which also takes the users picked in the mention selector through
 * onActivityResult. hidePanel dismisses both dialogs, and destroy also frees the preview.
 */
package com.ss.android.lark.inline.ai.ui

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.ss.android.lark.inline.ai.api.ui.AIUiCallback
import com.ss.android.lark.inline.ai.api.ui.InlineAIConfig
import com.ss.android.lark.inline.ai.api.ui.InlineAIPanel
import com.ss.android.lark.inline.ai.api.ui.Operate
import com.ss.android.lark.inline.ai.api.ui.Prompt
import com.ss.android.lark.inline.ai.api.ui.PromptGroup
import com.ss.android.lark.inline.ai.ui.richtext.AIPreviewData
import com.ss.android.lark.inline.ai.ui.richtext.RenderErrorCallback
import com.ss.android.lark.inline.ai.ui.richtext.RichtextPreviewWebview
import com.ss.android.lark.inline.ai.ui.selector.SelectorActivity
import com.ss.android.lark.inline.ai.ui.view.InlineEditTextFunctionImpl
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.myai.api.MyAIService
import kotlinx.coroutines.flow.StateFlow

/**
 * The inline AI panel in its plainest form: a dialog at the bottom of the page with the answer (in
 * the rich-text preview page), its tips, the prompts, the buttons under the answer and the input.
 * What the user does goes to callback.
 */
class InlineAIUIController(
    private val config: InlineAIConfig,
    private val callback: AIUiCallback,
    private val myAIService: MyAIService
) {
    private var dialog: Dialog? = null
    private val function = InlineEditTextFunctionImpl(config)
    private var input: InlineAIEditText? = null
    private var subPromptsDialog: Dialog? = null

    /** The answer's preview page, made and loaded once; a lost render process drops it for the next show. */
    private var preview: RichtextPreviewWebview? = null

    /**
     * Reuses the kept preview, or makes, initialises and loads a new one and keeps it. It is made
     * lazily, so a panel without content never builds a WebView.
     */
    private fun preview(): RichtextPreviewWebview = preview ?: RichtextPreviewWebview(config.activity, config, callback,
        object : RenderErrorCallback {
            // Takes the dead view out of its layout and forgets it, so the next preview() call
            // builds a fresh page instead of reusing a broken one.
            override fun onRenderError(view: WebView?, detail: RenderProcessGoneDetail?) {
                (view?.parent as? ViewGroup)?.removeView(view)
                preview = null
            }
        }).also {
        it.initWebView()
        it.loadTemplate()
        preview = it
    }

    fun getOnBoardingFlow(): StateFlow<Boolean> = myAIService.getChatModeFlow()

    /** The mention picker's users go into the input. */
    fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        val users = intent?.getStringExtra(SelectorActivity.EXTRA_RESULT)
        val field = input
        // Inserts only a successful result of the mention request that carries a result string,
        // and only while an input field exists.
        if (requestCode == SelectorActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK && users != null && field != null) {
            function.insertUsers(field, users)
        }
    }

    fun showPanel(panel: InlineAIPanel) {
        val activity = config.activity
        val body = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
        (panel.content as? CharSequence)?.let { content ->
            val preview = preview()
            (preview.parent as? ViewGroup)?.removeView(preview)
            // The preview has just been detached from any previous body, because a view can have
            // only one parent. Here the new content is loaded and the preview is added to this
            // body.
            preview.loadPreviewData(AIPreviewData(content.toString()))
            body.addView(preview)
        }
        (panel.tips as? CharSequence)?.let { tips -> body.addView(TextView(activity).apply { text = tips }) }
        (panel.prompts as? List<*>)?.filterIsInstance<Prompt>()?.forEach { prompt ->
            body.addView(button(prompt.getText()) { callback.onClickPrompt(prompt) })
        }
        (panel.operates as? List<*>)?.filterIsInstance<Operate>()?.forEach { operate ->
            body.addView(button(operate.getText()) { callback.onClickOperation(operate) })
        }
        if (config.withInput) {
            val input = InlineAIEditText(activity).apply {
                this.function = this@InlineAIUIController.function
                // A panel input that is not text sets null, which leaves the field empty.
                setText(panel.input as? CharSequence)
            }
            // Kept so onActivityResult can insert picked users into the latest field.
            this.input = input
            body.addView(input)
            body.addView(button(activity.getString(R.string.inline_ai_send)) {
                callback.onClickSend(function.getTextValue(input) ?: "")
            })
        }
        body.addView(button(activity.getString(R.string.inline_ai_close)) { callback.onClosePanel("click_close") })
        // first is read before a dialog is created, so onPanelShown fires when a new dialog is
        // made and not when an open panel is only refreshed.
        val first = dialog == null
        val shown = dialog ?: Dialog(activity).also { dialog = it }
        shown.setContentView(ScrollView(activity).apply { addView(body) })
        shown.window?.setGravity(Gravity.BOTTOM)
        shown.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Cancelling by back or by an outside tap reports click_anywhere, while the close button
        // reports click_close.
        shown.setOnCancelListener { callback.onClosePanel("click_anywhere") }
        if (!shown.isShowing) shown.show()
        if (first) callback.onPanelShown()
    }

    fun showSubPromptsPanel(promptList: MutableList<PromptGroup>, maskTypeTag: String?, dismissCallBack: (() -> Unit)?) {
        val activity = config.activity
        val body = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
        // lateinit lets the prompt buttons, which are built before the dialog exists, dismiss it
        // when tapped.
        lateinit var sub: Dialog
        promptList.forEach { group ->
            body.addView(TextView(activity).apply { text = group.title })
            group.prompts.forEach { prompt ->
                body.addView(button(prompt.getText()) {
                    // Dismissing also runs dismissCallBack, through the listener set below.
                    sub.dismiss()
                    callback.onClickPrompt(prompt)
                })
            }
        }
        sub = Dialog(activity).apply {
            setContentView(ScrollView(activity).apply { addView(body) })
            setOnDismissListener { dismissCallBack?.invoke() }
        }
        // Kept so hidePanel can dismiss it too.
        subPromptsDialog = sub
        sub.show()
    }

    fun hidePanel() {
        subPromptsDialog?.dismiss()
        subPromptsDialog = null
        // Dropping the dialog makes the next showPanel create a new one and report onPanelShown
        // again.
        dialog?.dismiss()
        dialog = null
    }

    fun destroy() {
        hidePanel()
        // The preview outlives hidePanel, so it is freed only here.
        preview?.destroy()
        preview = null
    }

    fun isPanelShowing(): Boolean = dialog?.isShowing == true

    private fun button(text: String, onClick: () -> Unit): View =
        Button(config.activity).apply {
            this.text = text
            setOnClickListener { onClick() }
        }
}

/*
 * Connects the event-edit screen's inline AI state store to the inline AI UI SDK panel. SDK
 * callbacks turn user input into actions dispatched to the store. The store's state and event
 * flows are collected on the activity's lifecycle scope and routed through renderState.
 * renderState drives a loading dialog, the touch settings of the container and SDK render or clear
 * calls. The SDK is built lazily on first use of uiSdk, from the panel config and callback defined
 * here. The store belongs to the activity-scoped EventEditViewModel, so it is shared with the
 * activity. initView must run once to wire the container click and start collection.
 */
package com.ss.android.lark.calendar.impl.features.events.edit.feature.inlineai

import android.content.DialogInterface
import android.view.Gravity
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.norriren.component.universe_design.dialog.UDBaseDialogBuilder
import com.norriren.component.universe_design.dialog.UDDialogBuilder
import com.norriren.component.universe_design.util.ThemeUtils
import com.ss.android.lark.calendar.arch.ArchStore
import com.ss.android.lark.calendar.impl.databinding.EventEditBinding
import com.ss.android.lark.calendar.impl.features.calendarview.widget.RequestLoadingDialog
import com.ss.android.lark.calendar.impl.features.events.edit.EditEventActivity
import com.ss.android.lark.calendar.impl.features.events.edit.EventEditViewModel
import com.ss.android.lark.calendar.impl.features.events.edit.feature.inlineai.InlineAIContract.AiUiAction
import com.ss.android.lark.calendar.impl.features.events.edit.feature.inlineai.InlineAIContract.AiUiEvent
import com.ss.android.lark.calendar.impl.features.events.edit.feature.inlineai.InlineAIContract.AiUiState
import com.ss.android.lark.calendar.impl.utils.ResourceUtils
import com.ss.android.lark.inline.ai.api.InlineAIService
import com.ss.android.lark.inline.ai.api.MentionType
import com.ss.android.lark.inline.ai.api.ui.AIUiCallback
import com.ss.android.lark.inline.ai.api.ui.FeedbackInfo
import com.ss.android.lark.inline.ai.api.ui.Feedback
import com.ss.android.lark.inline.ai.api.ui.InlineAIConfig
import com.ss.android.lark.inline.ai.api.ui.InlineAIPanel
import com.ss.android.lark.inline.ai.api.ui.InlineAIUISdk
import com.ss.android.lark.inline.ai.api.ui.MentionConfig
import com.ss.android.lark.inline.ai.api.ui.Operate
import com.ss.android.lark.inline.ai.api.ui.Prompt
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.log.Log
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import com.bytedance.i18n.claymore.ClaymoreServiceLoader

/**
 * Uses the binding only for its inline AI container, and the activity for its lifecycle scope,
 * view model, context, dialogs and strings.
 */
class EventEditInlineAIController(private val binding: EventEditBinding, private val editActivity: EditEventActivity) {
    companion object {
        private const val TAG = "InlineAIView"
    }

    /**
     * Coroutines launched here are cancelled when the activity is destroyed, so flow collection
     * stops with it.
     */
    private val lifecycleScope = editActivity.lifecycleScope
    /**
     * Built on first access, which may come from canShowPanel, onPanelClosed or the first render.
     * The first InlineAIService found by the service loader creates the SDK once, with the config
     * and callback built below.
     */
    val uiSdk: InlineAIUISdk by lazy {
        val service = ClaymoreServiceLoader.loadFirst(InlineAIService::class.java)
        service.createUISdk(createPanelConfig(), createSdkOperationCallback())
    }
    /**
     * Resolved through the activity, so this is the same view model instance the activity uses.
     */
    private val eventEditViewModel: EventEditViewModel by editActivity.viewModels()
    /**
     * Reading the delegate here resolves the view model when the controller is constructed, not on
     * first use.
     */
    val inlineAIViewModel: ArchStore<AiUiState, AiUiEvent, AiUiAction> = eventEditViewModel.inlineAIViewModel

    /**
     * Created on the first loading status and then reused; dismissing it does not drop the
     * reference.
     */
    private var loadingDialog: RequestLoadingDialog? = null

    /**
     * Creates the dialog only once, keeping the screen on while it exists. The message is reset on
     * every loading status.
     */
    private fun showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = RequestLoadingDialog(editActivity).apply {
                setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }
        loadingDialog?.setMessage(
            ResourceUtils.getString(
                editActivity,
                R.string.Calendar_Edit_FindTimeLoading
            )
        )

    }

    /**
     * Does nothing if no loading status has been rendered yet.
     */
    private fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
    }

    /**
     * Call once: each call launches another pair of flow collectors, and each collector renders
     * every state again.
     */
    fun initView() {
        binding.inlineAiContainer.setOnClickLayout {
            inlineAIViewModel.dispatch(AiUiAction.Dismiss)
        }
        collectViewModelFlows()

    }

    /**
     * For any other status the answer comes from the SDK; calling this may create the SDK. For
     * example, status 3 with the panel visible gives true, while status 1 gives false without
     * asking the SDK.
     */
    fun canShowPanel(): Boolean {
        // No panel is on screen for these statuses; a missing state counts as status 0
        if ((inlineAIViewModel.state?.value?.status ?: 0) in listOf<Int>(
                0,
                1,
                7
            )
        ) {
            return false
        }
        return uiSdk.isShowing()
    }

    /**
     * The store is told first, then the SDK is closed.
     */
    fun onPanelClosed() {
        inlineAIViewModel.dispatch(AiUiAction.PanelClosed)
        uiSdk.onClose()
    }

    /**
     * Allows user mentions through the default mention panel and turns input off. It is read once,
     * when the lazy SDK is created.
     */
    fun createPanelConfig(): InlineAIConfig {
        return InlineAIConfig.PanelConfigBuilder(editActivity)
            .mention(
                MentionConfig(
                    mentionType = MentionType.USER,
                    useDefaultPanel = true
                )
            )
            .withInput(false)
            .build()
    }

    /**
     * Each user action is forwarded to the store as an action. onClosePanel and
     * onUserQuitOnboarding both map to ClosePanel, while onCloseConfirm maps to Dismiss. closeType
     * and the onboarding code are only logged or ignored. Range edit, height change and onboarding
     * need are only logged.
     */
    fun createSdkOperationCallback(): AIUiCallback = object : AIUiCallback {
        override fun onTextChange(text: String) {
            inlineAIViewModel.dispatch(AiUiAction.TextChange(text = text))
        }

        override fun onClickSend(text: Any) {
            Log.i(TAG, "InlineAIView-sdk callback, onClickSend")
            inlineAIViewModel.dispatch(AiUiAction.SendClick(text))
        }

        override fun onKeyboardChange(show: Boolean) {
            Log.i(TAG, "InlineAIView-sdk callback, onKeyboardChange, show=$show")
            inlineAIViewModel.dispatch(AiUiAction.KeyboardChange(show))
        }

        override fun onClickPrompt(prompt: Prompt) {
            Log.i(TAG, "InlineAIView-sdk callback, onClickPrompt, prompt=${prompt.getText()}")
            inlineAIViewModel.dispatch(AiUiAction.PromptClick(prompt))
        }

        override fun onClickOperation(operate: Operate) {
            Log.i(TAG, "InlineAIView-sdk callback, onClickOperation, operate=${operate.getText()}")
            inlineAIViewModel.dispatch(AiUiAction.OperateClick(operate))
        }

        override fun onClickFeedback(like: Boolean, feedback: FeedbackInfo?) {
            Log.i(TAG, "InlineAIView-sdk callback, onClickFeedback, like=$like")
            inlineAIViewModel.dispatch(AiUiAction.FeedbackClick(like, feedback))
        }

        override fun onClickHistory(isNext: Boolean) {
            Log.i(TAG, "InlineAIView-sdk callback, onClickHistory, isNext=$isNext")
            inlineAIViewModel.dispatch(AiUiAction.HistoryClick(isNext))
        }

        override fun onClickStop() {
            Log.i(TAG, "InlineAIView-sdk callback, onClickStop")
            inlineAIViewModel.dispatch(AiUiAction.Stop)
        }

        override fun onClosePanel(closeType: String) {
            Log.i(TAG, "InlineAIView-sdk callback, onClosePanel")
            inlineAIViewModel.dispatch(AiUiAction.ClosePanel)
        }

        override fun onCloseConfirm(closeType: String) {
            Log.i(TAG, "InlineAIView-sdk callback, onCloseConfirm")
            inlineAIViewModel.dispatch(AiUiAction.Dismiss)
        }

        override fun onUserQuitOnboarding(code: Int) {
            Log.i(TAG, "InlineAIView-sdk callback, onUserQuitOnboarding code=$code")
            inlineAIViewModel.dispatch(AiUiAction.ClosePanel)
        }

        override fun onRangeEditClick() {
            Log.i(TAG, "InlineAIView-onRangeEditClick")
        }

        override fun onHeightChange(height: Int) {
            Log.i(TAG, "InlineAIView-onHeightChange, height=$height")
        }

        override fun onNeedOnBoarding(needOnBoarding: Boolean) {
            Log.i(TAG, "InlineAIView-onNeedOnBoarding, needOnBoarding=$needOnBoarding")
        }
    }

    /**
     * Builds a fresh panel on every render. A custom content view and images are never set.
     */
    private fun buildInlineAIPanel(state: AiUiState) = InlineAIPanel().also {
        it.contentUseCustomView = false
        it.contentCustomView = null
        it.content = state.content
        it.images = null
        it.prompts = state.prompts
        it.operates = state.operates
        it.input = state.input
        it.tips = state.tips
        // Feedback choice 1 marks a like, 2 a dislike
        it.feedback = Feedback(
            state.feedback?.show ?: false,
            state.feedback?.feedbackChoice == 1,
            state.feedback?.feedbackChoice == 2,
        )
        // Example for the feedback above: null feedback gives Feedback(false, false, false); show
        // true with choice 2 gives Feedback(true, false, true).
        it.history = state.history
        it.conversationId = state.conversationId
        it.taskId = state.taskId
        // The theme is read again on each render, so a dark mode change shows up on the next
        // state.
        it.theme = if (ThemeUtils.isDark(editActivity)) "dark" else "light"
        it.dragBar = state.dragBar
        it.maskType = state.maskType
        it.lock = state.lock
    }

    /**
     * Called for every emitted state and for each Render event. Status 0 and unlisted values
     * change nothing.
     */
    fun renderState(state: AiUiState) {
        Log.i(TAG, "status=${state.status}")
        // Status 1 shows the loading dialog, 2 to 6 render the panel, 7 clears it
        when (state.status) {
            1 -> {
                showLoadingDialog()
                // While loading, children of the container cannot be touched.
                binding.inlineAiContainer.setChildViewTouchable(false)
            }
            2,
            3,
            4,
            5,
            6 -> {
                dismissLoadingDialog()
                binding.inlineAiContainer.setChildViewTouchable(true)
                // Example: status 5 dismisses loading, makes children touchable but blocks their
                // clicks, then renders; status 3 leaves clicks enabled.
                binding.inlineAiContainer.setDisableChildrenClick(
                    state.status == 5
                            || state.status == 6
                )
                uiSdk.render(buildInlineAIPanel(state))
            }
            // Removes the panel and returns the container to fully interactive.
            7 -> {
                uiSdk.clear()
                binding.inlineAiContainer.setChildViewTouchable(true)
                binding.inlineAiContainer.setDisableChildrenClick(false)
            }
            else -> {}
        }

    }

    /**
     * Asks whether to stop generating. The primary button, continue generating, has no listener of
     * its own. Only the secondary Exit button dispatches ClosePanel.
     */
    fun showExitConfirmDialog(message: String) {
        UDDialogBuilder(editActivity).run {
            title(R.string.Calendar_G_ConfirmWantToExit_Title)
            titleBold(true)
            this.message(message)
            messageGravity(Gravity.CENTER)
            addActionButton(
                R.id.ud_dialog_btn_primary,
                ResourceUtils.getString(
                    editActivity,
                    R.string.Calendar_G_ContinueGenerating_Button
                ),
                null
            )
            addActionButton(
                R.id.ud_dialog_btn_secondary,
                ResourceUtils.getString(editActivity, R.string.Calendar_Common_Exit),
                DialogInterface.OnClickListener { _, _ ->
                    inlineAIViewModel.dispatch(AiUiAction.ClosePanel)
                }
            )
            // Stacks the two buttons vertically.
            actionButtonOrientation(UDBaseDialogBuilder.ActionBottomOrientation.VERTICAL)
        }.show()
    }

    /**
     * If the store exposes no state or event flow, that source is skipped. Render events use the
     * same path as state values. Invoke passes the payload, params and extra to the SDK, while
     * Reset passes only the payload. Any other event is ignored.
     */
    private fun collectViewModelFlows() {
        inlineAIViewModel.state?.onEach { renderState(it) }?.launchIn(lifecycleScope)
        inlineAIViewModel.event?.onEach {
            when (it) {
                is AiUiEvent.Render -> renderState(it.state)
                is AiUiEvent.Invoke -> uiSdk.invoke(it.payload, it.params, it.extra)
                is AiUiEvent.Reset -> uiSdk.invoke(it.payload)
                else -> {}
            }
        }?.launchIn(lifecycleScope)
    }
}

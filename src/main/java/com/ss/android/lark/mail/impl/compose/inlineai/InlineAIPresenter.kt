/*
 * Runs an inline AI writing panel inside a mail compose screen. Host calls start chat or
 * completion conversations in the view model; two state subscriptions then show the SDK panel,
 * render streamed results and react to status changes. SDK panel callbacks such as prompts,
 * operations, sends, history, feedback and close are passed back into the view model. While the
 * panel shows, a full-size touch-catching view covers the host container so that a tap outside
 * starts the quit flow. onCreate must run before any conversation starts, and onDestroy stops an
 * active task and destroys the view model.
 */
package com.ss.android.lark.mail.impl.compose.inlineai

import android.content.DialogInterface
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.i18n.claymore.ClaymoreServiceLoader
import com.bytedance.lark.pb.email.client.v1.QuickAction
import com.norriren.arch.jack.JackView
import com.norriren.component.universe_design.dialog.UDDialogBuilder
import com.norriren.framework.thread.ThreadUtils
import com.ss.android.lark.inline.ai.api.InlineAIService
import com.ss.android.lark.inline.ai.api.ui.AIUiCallback
import com.ss.android.lark.inline.ai.api.ui.FeedbackInfo
import com.ss.android.lark.inline.ai.api.ui.InlineAIConfig
import com.ss.android.lark.inline.ai.api.ui.InlineAIUISdk
import com.ss.android.lark.inline.ai.api.ui.Operate
import com.ss.android.lark.inline.ai.api.ui.Prompt
import com.ss.android.lark.inline.ai.api.ui.PromptGroup
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.log.Log
import com.ss.android.lark.mail.impl.MailManager
import com.ss.android.lark.mail.impl.compose.inlineai.entity.InlineAIContext
import com.ss.android.lark.mail.impl.compose.inlineai.entity.InlineAIState
import com.ss.android.lark.mail.impl.compose.inlineai.entity.InlineAITaskStatus
import com.ss.android.lark.mail.impl.compose.inlineai.helper.InlineAIHelper
import com.ss.android.lark.mail.impl.compose.inlineai.helper.InlineAIPanelFactory
import com.ss.android.lark.mail.impl.databinding.ScrollViewBinding
import com.ss.android.lark.mail.impl.mailtoolbar.ComposeWebView
import com.ss.android.lark.mail.impl.monitor.NewStatistics
import com.ss.android.lark.mail.impl.utils.toast.MailToastV2
import com.ss.android.lark.utils.UIHelper
import com.obralix.lark.component.logger.location.LogLocationRecorder

/**
 * Implements JackView by returning the activity's lifecycle. The delegate supplies the host
 * container, the scroll view, the input text, message display, loading and size updates.
 */
class InlineAIPresenter(
    val activity: FragmentActivity,
    val delegate: InlineAIView
) : JackView {
    companion object {
        /**
         * Passed to every PatchProxy.proxy call in this class and its callbacks. It is a mutable
         * JvmField, so code outside this class can assign it.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        private const val TAG = "InlineAITracker_InlineAIComponent"
    }

    val composeWebView: ComposeWebView by lazy {
        // PatchProxy gets the first chance at each guarded call; when it reports isSupported, its
        // result is used and the body is skipped. Most methods here follow this pattern, and
        // boolean arguments are passed to it as bytes, 1 for true and 0 for false.
        val proxy = PatchProxy.proxy(arrayOf<Any?>(), null, changeQuickRedirect, false, 226516)
        if (proxy.isSupported) return@lazy proxy.result as ComposeWebView
        // Obtained from InlineAIHelper on first access and shown without a vertical scroll bar.
        // Scrolling is left to scrollView, which wraps it.
        InlineAIHelper.obtainWebView(activity).apply {
            isVerticalScrollBarEnabled = false
            setBackgroundColor(UIHelper.getColor(R.color.bg_float))
        }
    }

    /**
     * Inflated without a parent, then given composeWebView as its only added child, at full width
     * and content height.
     */
    val scrollView: ScrollView by lazy {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(), null, changeQuickRedirect, false, 226515)
        if (proxy.isSupported) return@lazy proxy.result as ScrollView
        val binding = ScrollViewBinding.inflate(LayoutInflater.from(activity), null, false)
        binding.root.apply {
            (composeWebView.parent as? ViewGroup)?.removeView(composeWebView)
            addView(composeWebView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * Covers the host container at full size and targets the delegate's scroll view. A touch that
     * is not a drag calls handleUserQuit. It is added when the panel shows and removed on Stop.
     */
    val scrollEventDelegateView: ScrollEventDelegateView by lazy {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(), null, changeQuickRedirect, false, 226519)
        if (proxy.isSupported) return@lazy proxy.result as ScrollEventDelegateView
        ScrollEventDelegateView(activity).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setTargetView(delegate.getScrollView())
            setOnTouchButNotDrag(Runnable { handleUserQuit() })
        }
    }

    /**
     * Scoped to the activity through ViewModelProvider, so anything else that asks this activity
     * for InlineAIViewModel shares the same instance and state.
     */
    @JvmField
    val viewModel: InlineAIViewModel = ViewModelProvider(activity).get(InlineAIViewModel::class.java)

    /**
     * Built during construction from the first InlineAIService implementation found by
     * ClaymoreServiceLoader. Both buildUiConfig and createSdkCallback run here.
     */
    @JvmField
    val inlineAISdk: InlineAIUISdk = ClaymoreServiceLoader.loadFirst(InlineAIService::class.java)
        .createUISdk(buildUiConfig(), createSdkCallback())

    /**
     * Set from whether the context had selected text when a conversation starts, and cleared to
     * null on Stop. getSceneType treats only true as selected, so null and false give the same
     * scene.
     */
    @JvmField
    var hasInputText: Boolean? = null
    /**
     * Time in milliseconds of the last accepted scrollToBottom call, used by its 500 ms throttle.
     */
    private var lastScrollTime: Long = 0L
    /**
     * True after startCompletion and false after startNewConversation. It decides whether
     * getSceneType reports blank_mail.
     */
    private var isForCompletion: Boolean = false

    /**
     * Clears the web view and forces the lazy scrollView, which places composeWebView inside it
     * before onCreate subscribes to state.
     */
    private fun resetLayout() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 226526).isSupported) return
        composeWebView.clear()
        // Touches the lazy scroll container so that it is built up front
        scrollView
    }

    /**
     * Builds the panel config for the activity from the params MailManager holds at that moment.
     * It runs once, while inlineAISdk is initialised.
     */
    private fun buildUiConfig(): InlineAIConfig {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 226538)
        if (proxy.isSupported) return proxy.result as InlineAIConfig
        return InlineAIConfig.PanelConfigBuilder(activity)
            .setParams(MailManager.getInstance().getInlineAIParams())
            .build()
    }

    /**
     * Returns a fresh inner callback, so SDK events reach this presenter's viewModel and delegate.
     */
    private fun createSdkCallback(): MailInlineAISdkCallback {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 226548)
        if (proxy.isSupported) return proxy.result as MailInlineAISdkCallback
        return MailInlineAISdkCallback()
    }

    /**
     * Starts a chat-style conversation. The delegate is told first, with completion set to false,
     * and the old web-view content is cleared. The view model then starts the conversation and
     * fires the AI at once if triggerAI is true. isForCompletion is reset before tracking, so the
     * invoke event reports blank_mail.
     */
    fun startNewConversation(context: InlineAIContext, triggerAI: Boolean) {
        if (!PatchProxy.proxy(arrayOf<Any?>(context, (if (triggerAI) 1 else 0).toByte()), this, changeQuickRedirect, false, 226536).isSupported) {
            // Records a source location to go with the log line that follows.
            LogLocationRecorder.record("modules/biz/mail/mail/", "InlineAIComponent", "244")
            Log.i(TAG, "startNewConversation")
            delegate.onStartConversation(context, false)
            composeWebView.clear()
            viewModel.startNewConversation(context, triggerAI)
            // Records whether text was selected, not whether the delegate has input text; the
            // invoke event below reports the delegate's input text separately.
            hasInputText = context.selectedText.isNotEmpty()
            isForCompletion = false
            NewStatistics.trackSelectContent(context.selectedText.isNotEmpty())
            NewStatistics.trackInvokeAI(getSceneType(), delegate.getInputText().isNotEmpty(), triggerAI)
        }
    }

    /**
     * Whatever the value of show, this ends by stopping the current task. When show and needReplay
     * are both true and the current result has content, that content is handed to the delegate
     * first, so it stays visible after the stop.
     */
    fun updatePanel(show: Boolean, needReplay: Boolean = false) {
        if (!PatchProxy.proxy(arrayOf<Any?>((if (show) 1 else 0).toByte(), (if (needReplay) 1 else 0).toByte()), this, changeQuickRedirect, false, 226528).isSupported) {
            viewModel.withState { state ->
                if (show) {
                    val content = state.currentResult?.content
                    if (!content.isNullOrEmpty() && needReplay) {
                        delegate.showMessage(content)
                    }
                }
                viewModel.stopCurrentTask()
            }
        }
    }

    /**
     * Starts a completion-mode conversation. The delegate is told with completion set to true, the
     * web view is cleared, and the view model receives the delegate's current input text with the
     * context. Unlike startNewConversation, it tracks no invoke or selection events.
     */
    fun startCompletion(context: InlineAIContext, triggerAI: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(context, (if (triggerAI) 1 else 0).toByte()), this, changeQuickRedirect, false, 226542).isSupported) return
        LogLocationRecorder.record("modules/biz/mail/mail/", "InlineAIComponent", "264")
        Log.i(TAG, "invokeAIForCompletion")
        delegate.onStartConversation(context, true)
        composeWebView.clear()
        viewModel.startNewConversationForCompletion(context, triggerAI, delegate.getInputText())
        hasInputText = context.selectedText.isNotEmpty()
        isForCompletion = true
    }

    /**
     * When isLoading is true, scrolls the scroll view down to the web view's bottom. Otherwise, it
     * asks the delegate to resize to the panel height plus 40 dp. For example, a panelInfo.height
     * of 600 px on a screen where 40 dp is 120 px gives 720 px.
     */
    fun scrollToBottom(isLoading: Boolean, loadingChange: Boolean = false) {
        if (PatchProxy.proxy(arrayOf<Any?>((if (isLoading) 1 else 0).toByte(), (if (loadingChange) 1 else 0).toByte()), this, changeQuickRedirect, false, 226547).isSupported) return
        val now = System.currentTimeMillis()
        // Throttles repeated scroll requests while content is streaming
        if (loadingChange && now - lastScrollTime < 500L) return
        // Only accepted calls move lastScrollTime. During streaming, calls at 0, 200, 400 and 600
        // ms scroll only at 0 and 600 ms. A call with loadingChange false is never throttled, but
        // it still restarts the window.
        lastScrollTime = now
        if (isLoading) {
            // Posted, so composeWebView.bottom is read on a later pass of the UI queue rather than
            // inside the current call.
            composeWebView.post {
                if (PatchProxy.proxy(arrayOf<Any?>(), null, changeQuickRedirect, false, 226520).isSupported) return@post
                scrollView.scrollTo(0, composeWebView.bottom)
            }
        } else {
            viewModel.withState { state ->
                if (!PatchProxy.proxy(arrayOf<Any?>(state), null, changeQuickRedirect, false, 226521).isSupported) {
                    delegate.updateState(false, true, UIHelper.dp2px(40.0f) + state.panelInfo.height)
                }
            }
        }
    }

    /**
     * Returns blank_mail outside completion mode, whatever was selected. In completion mode,
     * hasInputText true gives selected_content, while false or null gives unselect_content. For
     * example, startCompletion with selected text gives selected_content until Stop sets the flag
     * to null.
     */
    fun getSceneType(): NewStatistics.MyaiSceneType {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 226550)
        if (proxy.isSupported) return proxy.result as NewStatistics.MyaiSceneType
        return if (!isForCompletion) {
            NewStatistics.MyaiSceneType.blank_mail
        } else if (hasInputText == true) {
            NewStatistics.MyaiSceneType.selected_content
        } else {
            NewStatistics.MyaiSceneType.unselect_content
        }
    }

    /**
     * Reads the current value of the SDK's showing state directly, without subscribing.
     */
    fun isSdkPanelShowing(): Boolean {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 226549)
        if (proxy.isSupported) return proxy.result as Boolean
        return inlineAISdk.getShowingState().getValue() as Boolean
    }

    /**
     * Builds the layout and initialises the view model, then registers two state subscriptions.
     * The first watches status, task, result, mode and tasks to show the panel and render content.
     * The second watches status alone to drive loading, toasts and hiding.
     */
    fun onCreate() {
        if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 226530).isSupported) {
            resetLayout()
            viewModel.init()
            viewModel.selectSubscribe(
                InlineAIState::status,
                InlineAIState::currentTask,
                InlineAIState::currentResult,
                InlineAIState::isCompletionMode,
                InlineAIState::tasks
            ) {
                // status, currentTask, currentResult, isCompletionMode and tasks are read from the
                // lambda's receiver.
                if (PatchProxy.proxy(arrayOf<Any?>(this), null, changeQuickRedirect, false, 226507).isSupported) return@selectSubscribe
                LogLocationRecorder.record("modules/biz/mail/mail/", "InlineAIComponent\$onCreate\$6", "137")
                Log.i(TAG, "status=$status")
                // The panel is shown for every status except Fail, WrongClient and stop statuses.
                // While a task is active, each change to the selected fields builds a new panel
                // and asks the SDK to show it.
                if (!(
                        status == InlineAITaskStatus.Fail ||
                            status == InlineAITaskStatus.WrongClient ||
                            status.isStopStatus()
                        )
                ) {
                    // The panel is built from the state receiver, the scroll view that holds the
                    // web view, and the current quick actions.
                    val panel = InlineAIPanelFactory.create(
                        this,
                        scrollView,
                        viewModel.getQuickActions()
                    )
                    LogLocationRecorder.record("modules/biz/mail/mail/", "InlineAIComponent\$onCreate\$6", "144")
                    Log.i(TAG, "show panel")
                    inlineAISdk.showPanel(panel)
                    // The parent check keeps the cover view from being added twice, which Android
                    // would reject while it still has a parent.
                    if (scrollEventDelegateView.parent == null) {
                        delegate.getContainer()?.addView(scrollEventDelegateView)
                    }
                }
                // Content goes to the web view in completion mode and to the delegate's message
                // view otherwise. Only a Running status scrolls, and it passes isCompletionMode as
                // isLoading: completion scrolls the web view, while chat resizes the delegate.
                // Both are throttled because loadingChange is true.
                if (currentTask != null) {
                    val content = currentResult?.content
                    if (!content.isNullOrEmpty()) {
                        if (isCompletionMode) {
                            composeWebView.updateContent(content, true)
                        } else {
                            delegate.showMessage(content)
                        }
                        if (status == InlineAITaskStatus.Running) {
                            scrollToBottom(isCompletionMode, true)
                        }
                    }
                }
            }
            // Reacts to status changes only, but reads message, tasks and isCompletionMode from
            // the same state.
            viewModel.selectSubscribe(
                InlineAIState::status
            ) {
                if (PatchProxy.proxy(arrayOf<Any?>(this), null, changeQuickRedirect, false, 226513).isSupported) return@selectSubscribe
                when (status) {
                    InlineAITaskStatus.Init -> {
                        delegate.showMessage(message)
                    }
                    // Shows the message as Init does, and also shows the retry toast that Fail
                    // uses.
                    InlineAITaskStatus.InitWithoutQuickActions -> {
                        delegate.showMessage(message)
                        MailToastV2.Builder()
                            .build()
                            .setText(InlineAIHelper.getString(R.string.Mail_MyAINickname_ServiceUnavailable_Retry_Toast))
                            .show()
                    }
                    InlineAITaskStatus.Running -> {
                        // The first argument is true only when tasks holds exactly one task.
                        delegate.setLoading(tasks.size == 1, isCompletionMode, message)
                        scrollView.isVerticalScrollBarEnabled = false
                    }
                    InlineAITaskStatus.Stop -> {
                        // Hides the SDK panel and removes the cover view, so taps reach the
                        // compose screen again. hasInputText is cleared, so in completion mode
                        // getSceneType gives unselect_content until the next start.
                        inlineAISdk.hidePanel()
                        delegate.getContainer()?.removeView(scrollEventDelegateView)
                        hasInputText = null
                    }
                    InlineAITaskStatus.Fail -> {
                        // Fail and WrongClient both stop the task at once and call updatePanel
                        // again 300 ms later; they differ only in the toast they show.
                        viewModel.stopCurrentTask()
                        scrollView.postDelayed({ updatePanel(false, false) }, 300L)
                        MailToastV2.Builder()
                            .build()
                            .setText(InlineAIHelper.getString(R.string.Mail_MyAINickname_ServiceUnavailable_Retry_Toast))
                            .show()
                    }
                    InlineAITaskStatus.WrongClient -> {
                        viewModel.stopCurrentTask()
                        scrollView.postDelayed({ updatePanel(false, false) }, 300L)
                        MailToastV2.Builder()
                            .build()
                            .setTextRes(R.string.Mail_MyAI_UseLarkAccessAI_SystemText)
                            .show()
                    }
                    InlineAITaskStatus.Success -> {
                        // Waits 500 ms on the UI thread, then scrolls with loadingChange false, so
                        // this final scroll is never throttled.
                        ThreadUtils.runOnUIThread({ scrollToBottom(isCompletionMode, false) }, 500L)
                    }
                    else -> {
                        // do nothing
                    }
                }
            }
        }
    }

    /**
     * Returns the activity's lifecycle unless PatchProxy supplies one.
     */
    override fun getLifecycle(): Lifecycle {
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            226529
        )
        return if (proxy.isSupported) proxy.result as Lifecycle else activity.lifecycle
    }

    /**
     * Stops the task through updatePanel only when the status is not already a stop status. The
     * view model is then destroyed in the same state callback, after the stop request.
     */
    fun onDestroy() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 226537).isSupported) return
        viewModel.withState { state ->
            if (PatchProxy.proxy(arrayOf<Any?>(state), null, changeQuickRedirect, false, 226514).isSupported) return@withState
            if (!state.status.isStopStatus()) {
                updatePanel(false, false)
            }
            viewModel.destroy()
        }
    }

    /**
     * Reached from a non-drag touch on the cover view and from the SDK's close callbacks. It does
     * nothing once the task is stopped, and shows the discard dialog when the state needs
     * confirmation. Otherwise it stops the task, first replaying the result in chat mode after
     * Success, Fail or WrongClient. For example, in chat mode after Success, updatePanel(true,
     * true) shows the answer and then stops.
     */
    fun handleUserQuit() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 226546).isSupported) return
        viewModel.withState { state ->
            if (PatchProxy.proxy(arrayOf<Any?>(state), null, changeQuickRedirect, false, 226501).isSupported) return@withState
            if (state.status.isStopStatus()) {
                LogLocationRecorder.record("modules/biz/mail/mail/", "InlineAIComponent\$handlerUserQuitEvent\$1", "287")
                Log.i(TAG, "handlerUserQuitEvent no need")
                return@withState
            }
            if (state.needQuitConfirm) {
                showDiscardDialog()
            } else {
                if (listOf(InlineAITaskStatus.Success, InlineAITaskStatus.Fail, InlineAITaskStatus.WrongClient).contains(state.status) && !state.isCompletionMode) {
                    updatePanel(true, !state.isCompletionMode)
                } else {
                    updatePanel(false)
                }
            }
        }
    }

    /**
     * Builds a two-button dialog. The primary button only closes the dialog, while the secondary
     * one stops the task through updatePanel and tracks a confirm click. The scene type is read
     * before the show event is tracked.
     */
    fun showDiscardDialog() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 226534).isSupported) return
        val dialog = UDDialogBuilder(activity)
        dialog.title(R.string.Mail_MyAI_DiscardAndLeave_Title)
        dialog.titleBold(true)
        dialog.message(InlineAIHelper.getString(R.string.Mail_MyAINickname_DiscardAndLeave_Desc))
        dialog.messageGravity(Gravity.CENTER)
        dialog.addActionButton(
            R.id.ud_dialog_btn_primary,
            R.string.Mail_MyAI_DiscardAndLeave_Cancel_Bttn,
            DialogInterface.OnClickListener { _, _ -> }
        )
        dialog.addActionButton(R.id.ud_dialog_btn_secondary, R.string.Mail_MyAI_DiscardAndLeave_Leave_Bttn, DialogInterface.OnClickListener { dialog1, button ->
            if (PatchProxy.proxy(arrayOf<Any?>(dialog1, button), null, changeQuickRedirect, false, 226524).isSupported) return@OnClickListener
            viewModel.withState {
                updatePanel(false, false)
            }
            NewStatistics.trackDiscardDialogClick("confirm")
        })
        dialog.autoDismiss(true)
        dialog.show()
        val sceneType = getSceneType()
        viewModel.withState {
            NewStatistics.trackDiscardDialogShow(sceneType)
        }
    }

    /**
     * Runs OperationClickHandler for this operate with the presenter and the state that withState
     * supplies.
     */
    private fun InlineAIViewModel.applyOperate(operate: Operate) {
        withState { state -> OperationClickHandler(operate, this@InlineAIPresenter).invoke(state) }
    }

    /**
     * Receives the events raised by the SDK panel and turns them into view-model calls, delegate
     * updates and statistics. As an inner class, it uses the presenter's viewModel, delegate and
     * inlineAISdk.
     */
    inner class MailInlineAISdkCallback : AIUiCallback {
        override fun onClickStop() {
            if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 226483).isSupported) {
                LogLocationRecorder.record("modules/biz/mail/mail/", "InlineAIComponent\$MailInlineAISdkOperationCallback", "587")
                Log.i(TAG, "sdk callback, onClickStop")
                // The task is stopped first; the manual stop is tracked afterwards with the scene
                // type read inside a state callback.
                viewModel.stopCurrentTask()
                viewModel.withState {
                    NewStatistics.trackStop(getSceneType(), NewStatistics.MyaiStopInitiator.manual_stop)
                }
            }
        }

        override fun onUserQuitOnboarding(code: Int) {
            if (!PatchProxy.proxy(arrayOf<Any?>(code), this, changeQuickRedirect, false, 226489).isSupported) {
                LogLocationRecorder.record("modules/biz/mail/mail/", "InlineAIComponent\$MailInlineAISdkOperationCallback", "639")
                Log.i(TAG, "sdk callback, onUserQuitOnboarding code=$code")
                // Stops the task without replay when the user leaves onboarding; code is only
                // logged.
                updatePanel(false, false)
            }
        }

        override fun onClickOperation(operate: Operate) {
            if (!PatchProxy.proxy(arrayOf<Any?>(operate), this, changeQuickRedirect, false, 226498).isSupported) {
                LogLocationRecorder.record("modules/biz/mail/mail/", "InlineAIComponent\$MailInlineAISdkOperationCallback", "467")
                Log.i(TAG, "sdk callback, onClickOperation, operate=${operate.getText()}")
                // An Exception thrown synchronously from this withState and applyOperate chain
                // goes to the view model's handleException instead of propagating.
                try {
                    viewModel.withState {
                        viewModel.applyOperate(operate)
                    }
                } catch (e: Exception) {
                    viewModel.handleException("onClickOperation convert enum error", e)
                }
            }
        }

        override fun onClickPrompt(prompt: Prompt) {
            if (!PatchProxy.proxy(arrayOf<Any?>(prompt), this, changeQuickRedirect, false, 226481).isSupported) {
                LogLocationRecorder.record("modules/biz/mail/mail/", "InlineAIComponent\$MailInlineAISdkOperationCallback", "428")
                Log.i(TAG, "sdk callback, onClickPrompt, prompt=${prompt.getText()}")
                // Matches the prompt to a quick action by comparing the action's id, as a string,
                // with the prompt id.
                val quickAction =
                    viewModel.getQuickActions().find { TextUtils.equals(it.id.toString(), prompt.getId()) }
                // Covers both a missing match and an action whose child type is NONE; either way
                // the prompt runs directly. Any other child type opens a group made of every quick
                // action whose group_type equals it.
                if (listOf(null, QuickAction.GroupType.NONE).contains(quickAction?.child_type)) {
                    viewModel.applyPrompt(prompt)
                } else {
                    // A grouped quick action opens its child prompts instead of running directly
                    val group = viewModel.getQuickActions()
                        .filter { it.group_type == quickAction?.child_type }
                        .map { InlineAIHelper.toPrompt(it) }
                    // Shows a single group with an empty title, using the mode string fullScreen.
                    inlineAISdk.showPromptGroups(
                        listOf(
                            PromptGroup(
                                "",
                                ArrayList<Prompt>(group)
                            )
                        ),
                        "fullScreen"
                    )
                }
                // Tracking happens only when a quick action matched the prompt.
                if (quickAction != null) {
                    viewModel.withState {
                        NewStatistics.trackQuickAction(getSceneType(), quickAction.id.toString())
                    }
                }
            }
        }

        override fun onClickSend(text: Any) {
            // Non-String payloads are ignored. Only the text's length is logged, not the text
            // itself.
            if (!PatchProxy.proxy(arrayOf<Any?>(text), this, changeQuickRedirect, false, 226485).isSupported && text is String) {
                LogLocationRecorder.record("modules/biz/mail/mail/", "InlineAIComponent\$MailInlineAISdkOperationCallback", "409")
                Log.i(TAG, "sdk callback, onClickSend, text=${text.length}")
                // Starts a new view-model task for the typed text, with null as the first argument
                // and false as the last.
                viewModel.startNewTask(null, text, false)
                viewModel.withState {
                    NewStatistics.trackQuery(getSceneType(), NewStatistics.MyaiQueryType.custom)
                }
            }
        }

        override fun onInputTextChange(text: String) {
            if (!PatchProxy.proxy(arrayOf<Any?>(text), this, changeQuickRedirect, false, 226491).isSupported) {
                // Called on each edit; it only stores the text in the view model, without logging.
                viewModel.setUserInputText(text)
            }
        }

        override fun onKeyboardChange(show: Boolean) {
            if (!PatchProxy.proxy(arrayOf<Any?>((if (show) 1 else 0).toByte()), this, changeQuickRedirect, false, 226493).isSupported) {
                LogLocationRecorder.record("modules/biz/mail/mail/", "InlineAIComponent\$MailInlineAISdkOperationCallback", "423")
                Log.i(TAG, "sdk callback, onKeyboardChange, show=$show")
                // Only the keyboard flag is stored; size changes arrive through onHeightChange.
                viewModel.setKeyboardStatus(show)
            }
        }

        /**
         * Sizes the delegate to the panel height plus the same 40 dp margin that scrollToBottom
         * adds, but passes true as the first argument where that method passes false.
         */
        override fun onHeightChange(height: Int) {
            if (!PatchProxy.proxy(arrayOf<Any?>(height), this, changeQuickRedirect, false, 226496).isSupported) {
                LogLocationRecorder.record("modules/biz/mail/mail/", "InlineAIComponent\$MailInlineAISdkOperationCallback", "644")
                Log.i(TAG, "onHeightChange, height=$height")
                viewModel.withState {
                    delegate.updateState(true, true, height + UIHelper.dp2px(40f))
                }
            }
        }

        override fun onClickHistory(isNext: Boolean) {
            if (!PatchProxy.proxy(arrayOf<Any?>((if (isNext) 1 else 0).toByte()), this, changeQuickRedirect, false, 226499).isSupported) {
                LogLocationRecorder.record("modules/biz/mail/mail/", "InlineAIComponent\$MailInlineAISdkOperationCallback", "577")
                Log.i(TAG, "sdk callback, onClickHistory, isNext=$isNext")
                // Switches the displayed task through the view model, then tracks a page turn.
                viewModel.switchTask(isNext)
                viewModel.withState {
                    NewStatistics.trackPageTurning(getSceneType())
                }
            }
        }

        override fun onNeedOnBoarding(needOnBoarding: Boolean) {
            // Only logs the flag; this presenter takes no onboarding action.
            if (!PatchProxy.proxy(arrayOf<Any?>((if (needOnBoarding) 1 else 0).toByte()), this, changeQuickRedirect, false, 226500).isSupported) {
                LogLocationRecorder.record("modules/biz/mail/mail/", "InlineAIComponent\$MailInlineAISdkOperationCallback", "652")
                Log.i(TAG, "onNeedOnBoarding, needOnBoarding=$needOnBoarding")
            }
        }

        override fun onRangeEditClick() {
            // Only logs the click.
            if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 226497).isSupported) {
                LogLocationRecorder.record("modules/biz/mail/mail/", "InlineAIComponent\$MailInlineAISdkOperationCallback", "662")
                Log.i(TAG, "onRangeEditClick")
            }
        }

        override fun onClickFeedback(like: Boolean, feedbackInfo: FeedbackInfo?) {
            // Toggles feedback on the current task in the view model; feedbackInfo is used only in
            // the PatchProxy call.
            if (!PatchProxy.proxy(arrayOf<Any?>((if (like) 1 else 0).toByte(), feedbackInfo), this, changeQuickRedirect, false, 226484).isSupported) {
                LogLocationRecorder.record("modules/biz/mail/mail/", "InlineAIComponent\$MailInlineAISdkOperationCallback", "601")
                Log.i(TAG, "sdk callback, onClickFeedback, like=$like")
                viewModel.toggleTaskFeedBack(like)
                viewModel.withState {
                    NewStatistics.trackFeedback(getSceneType(), like)
                }
            }
        }

        /**
         * Close and close-confirm both go through handleUserQuit, so the same stopped check,
         * confirm dialog and replay rules apply. closeType is used only in the PatchProxy call.
         */
        override fun onClosePanel(closeType: String) {
            if (!PatchProxy.proxy(arrayOf<Any?>(closeType), this, changeQuickRedirect, false, 226494).isSupported) {
                LogLocationRecorder.record("modules/biz/mail/mail/", "InlineAIComponent\$MailInlineAISdkOperationCallback", "634")
                Log.i(TAG, "sdk callback, onClosePanel")
                handleUserQuit()
            }
        }

        override fun onCloseConfirm(closeType: String) {
            if (!PatchProxy.proxy(arrayOf<Any?>(closeType), this, changeQuickRedirect, false, 226486).isSupported) {
                LogLocationRecorder.record("modules/biz/mail/mail/", "InlineAIComponent\$MailInlineAISdkOperationCallback", "629")
                Log.i(TAG, "sdk callback, onCloseConfirm")
                handleUserQuit()
            }
        }
    }
}

/**
 * Property form of getSceneType, computed again on each read from the current flags.
 */
val InlineAIPresenter.sceneType: NewStatistics.MyaiSceneType
    get() = getSceneType()

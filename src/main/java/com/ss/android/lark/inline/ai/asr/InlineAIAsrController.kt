/*
 * Drives a voice-input inline AI panel: it creates the state-holding view model in the host's
 * ViewModelStoreOwner and forwards each non-Init state change to the panel manager. It also turns
 * backend quick actions into a priority-sorted prompt tree. Callers open the panel through
 * showPanel, which stores the provider and result callback that prompt contexts and the replace
 * button read later. Quick actions are fetched once during construction, and again through
 * getPrompts while promptGroups is still null. On the host's ON_DESTROY the controller marks
 * itself destroyed, tears down the view model and cancels its coroutine scope, and after that
 * state updates are ignored.
 */
package com.ss.android.lark.inline.ai.asr

import android.content.Context
import android.content.DialogInterface
import android.os.SystemClock
import android.text.TextUtils
import androidx.annotation.DrawableRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.bytedance.supervisor.token.Token
import com.norriren.arch.jack.JackView
import com.norriren.component.universe_design.dialog.UDDialogBuilder
import com.norriren.component.universe_design.toast.UDToast
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.inline.ai.InlineAIReport
import com.ss.android.lark.inline.ai.api.AiPrompt
import com.ss.android.lark.inline.ai.api.InlineAIContext
import com.ss.android.lark.inline.ai.api.InlineAIError
import com.ss.android.lark.inline.ai.api.InlineAIParams
import com.ss.android.lark.inline.ai.api.OperateButton
import com.ss.android.lark.inline.ai.api.PromptActionCallback
import com.ss.android.lark.inline.ai.api.PromptGroup2
import com.ss.android.lark.inline.ai.api.QuickActionService
import com.ss.android.lark.inline.ai.api.ScenarioType
import com.ss.android.lark.inline.ai.api.Template
import com.ss.android.lark.inline.ai.api.Templates
import com.ss.android.lark.inline.ai.api.asr.InlineAICallback
import com.ss.android.lark.inline.ai.api.asr.InlineAIResultCallback
import com.ss.android.lark.inline.ai.api.ui.AIUiCallback
import com.ss.android.lark.inline.ai.api.ui.FeedbackInfo
import com.ss.android.lark.inline.ai.api.ui.Operate
import com.ss.android.lark.inline.ai.api.ui.Prompt
import com.ss.android.lark.inline.ai.asr.subprompt.SubPromptList
import com.ss.android.lark.inline.ai.logic.InlineAIRustPbWrapper
import com.ss.android.lark.inline.ai.logic.InlineAIState
import com.ss.android.lark.inline.ai.logic.InlineAIStateUtils
import com.ss.android.lark.inline.ai.logic.InlineAIStatus
import com.ss.android.lark.inline.ai.utils.InlineAIStrings
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.log.Log
import com.ss.android.lark.myai.chat.message.MessageCopyHelper
import com.ss.android.lark.pb.ai_engine.DebugInfoResponse
import com.ss.android.lark.pb.office_ai_inline.QuickAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class InlineAIAsrController(inlineAIParams: InlineAIParams) : LifecycleObserver, JackView {

    companion object{
        val SCENARIO = ScenarioType.VoiceInput
    }

    val inlineAIParams = inlineAIParams

    /**
     * Gets instances of the inner callback classes, so panel clicks and sub-prompt picks come back
     * into this controller.
     */
    val panelManager = InlineAIAsrPanelManager(inlineAIParams, UIOperateCallback(), SubPromptClickListener())

    val report = InlineAIReport(SCENARIO)

    /**
     * Set inside the initialize block and refreshed on every subscribed change. Any read before
     * either has run throws UninitializedPropertyAccessException.
     */
    lateinit var inlineAIState: InlineAIState

    val isShowing: StateFlow<Boolean> by lazy { panelManager.showingState }

    private val isEnable: StateFlow<Boolean> by lazy { panelManager.asrHelper.enableState }

    /**
     * ViewModelProvider returns the instance already held by the store owner when one exists, so
     * these params only reach the view model the first time it is created. Other classes fall back
     * to the default no-argument factory.
     */
    val viewModel = ViewModelProvider(inlineAIParams.viewModelStoreOwner, object : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass == InlineAIAsrViewModel::class.java) {
                return InlineAIAsrViewModel(inlineAIParams) as T
            }
            return super.create(modelClass)
        }
    }).get(
        InlineAIAsrViewModel::class.java)

    /**
     * Checked by the state subscription so that updates arriving after onDestroy are dropped.
     */
    private @Volatile var destroyed = false

    /**
     * Volatile because it is written from the quick-action callbacks and read by showPanel and
     * getPrompts.
     */
    private @Volatile var promptGroups: List<PromptGroup2>? = null

    /**
     * SupervisorJob keeps one failing collector from cancelling the others. The whole scope is
     * cancelled in onDestroy.
     */
    private var scope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())

    /**
     * Both this field and provider stay null until the first showPanel. Until then, replace does
     * nothing and prompt contexts get an empty extra map.
     */
    private var callback: InlineAIResultCallback? = null

    private var provider: InlineAICallback? = null

    init {
        // The block receives the state as its receiver, stores it and returns it unchanged.
        viewModel.initialize {
            inlineAIState = this
            this
        }
        viewModel.init()
        subscribe(viewModel) {
            Log.i("InlineAIAsrController", "status change to $status, destroyed = $destroyed")
            if (destroyed) {
                return@subscribe
            }
            inlineAIState = this
            // The Init state is not pushed to the panel, so the panel only redraws once work has
            // begun.
            if (inlineAIState.status != InlineAIStatus.Init) {
                panelManager.updateState(inlineAIState)
            }
        }
        // Registration is what makes onDestroy run when the host is destroyed.
        inlineAIParams.lifecycleOwner.lifecycle.addObserver(this)
        scope.launch {
            viewModel.getErrorCodeFlow().collect { toastError(it) }
        }
        report.setParamsProvider { inlineAIParams.reportProvider?.getReportParams() }
        scope.launch {
            // StateFlow hands a new collector its current value, so a panel that is already
            // showing is reported once when collection starts, and again on each later change to
            // true.
            isShowing.collect {
                if(it){
                    report.reportFloatingWindowView()
                }
            }
        }

        // Prefetch: an error is only logged and promptGroups stays null, so getPrompts will fetch
        // again.
        InlineAIRustPbWrapper.getQuickAction2(SCENARIO, emptyMap(), object : QuickActionService.Callback {
            override fun onError(error: Throwable) {
                Log.i("InlineAIAsrController", "getQuickAction onError, error = $error")
            }

            override fun onSuccess(quickActions: List<QuickAction>) {
                Log.i("InlineAIAsrController", "getQuickAction onSuccess, quickActions = $quickActions")
                promptGroups = convertPrompts(quickActions)
            }
        })
    }

    /**
     * Only parameters with mneed_confirm become templates. An action with none yields an empty
     * list, and startTask then starts the task at once.
     */
    private fun buildTemplates(quickAction: QuickAction): Templates {
        val templates = quickAction.mparam_details.filter {
            it.mneed_confirm
        }.map { param ->
            Template(param.mdisplay_name, param.mplace_holder, param.mname)
        }
        return Templates(quickAction.mname, ArrayList(templates))
    }

    /**
     * Keeps the list in ascending priority, provided it was built only by this method. For
     * example, inserting 2.0 into [1.0, 3.0] counts one lower item, so it goes to index 1. An
     * equal priority goes in front of existing equals. Once the list is non-empty, each prompt's
     * extra must hold a Double under "priority", or the cast throws.
     */
    private fun insertByPriority(list: ArrayList<AiPrompt>, item: AiPrompt) {
        if (list.isEmpty()) {
            list.add(item)
        } else {
            val itemPriority = item.extra["priority"] as Double
            // placed behind every item whose priority is lower
            list.add(
                list.count {
                    val currentPriority = it.extra["priority"] as Double
                    itemPriority > currentPriority
                }, item)
        }
    }

    @DrawableRes
    fun getIconRes(key: String): Int {
        // Unknown keys fall back to the same drawable as "EfficiencyOutlined".
        return when (key) {
            "EfficiencyOutlined" -> {
                R.drawable.ud_icon_slides_animation_outlined
            }
            "EffectsOutlined" -> {
                R.drawable.ud_icon_effects_outlined
            }
            else -> {
                R.drawable.ud_icon_slides_animation_outlined
            }
        }
    }

    /**
     * Returns the cached groups without suspending. Otherwise it wraps one callback-based fetch in
     * a cancellable continuation and returns whatever promptGroups holds afterwards. That can
     * still be null after a failure, or it may have been filled meanwhile by the prefetch.
     */
    suspend fun getPrompts():List<PromptGroup2>?{
        promptGroups?.let { return it }

        val startTime = SystemClock.uptimeMillis()
        val result = runCatching {
            suspendCancellableCoroutine<List<QuickAction>> { cont ->
                var canceled = false
                // A callback that fires after cancellation is ignored rather than resuming a
                // continuation that was already cancelled.
                cont.invokeOnCancellation { canceled = true }

                InlineAIRustPbWrapper.getQuickAction2(SCENARIO, emptyMap(), object : QuickActionService.Callback {
                    override fun onSuccess(quickActions: List<QuickAction>) {
                        if (canceled){
                            Log.i("InlineAIAsrController", "getPrompt onSuccess canceled")
                            return
                        }
                        cont.resume(quickActions)
                    }

                    override fun onError(error: Throwable) {
                        if (canceled){
                            Log.i("InlineAIAsrController", "getPrompt onError canceled")
                            return
                        }
                        cont.resumeWithException(error)
                    }
                })
            }
        }
        // Uptime is used, so the logged duration is not affected by wall-clock changes.
        val duration = SystemClock.uptimeMillis() - startTime
        val quickActions = result.getOrNull()
        if (quickActions != null) {
            promptGroups = convertPrompts(quickActions)
        } else {
            val cause = result.exceptionOrNull()
            Log.e("InlineAIAsrController", "fetchQuickActions result empty,duration:$duration", cause)
        }
        return promptGroups
    }

    /**
     * Builds the tree in two passes. First, each action becomes a prompt keyed by its extra "key".
     * associate keeps the last of any duplicate keys, so actions without a key all collapse into
     * one entry under "". Then, in insertion order, prompts without parent_key go to the top level
     * and the others are attached to their parent's children.
     */
    fun convertPrompts(quickActions: List<QuickAction>): List<PromptGroup2>? {
        if (quickActions.isEmpty()) {
            return null
        }
        //先转换一遍
        val promptMap = quickActions.associate {
            val extraMap = QuickActionExtraParser.parseExtra(it.mextra_map)
            (extraMap["key"]?.toString() ?: "") to AiPrompt(
                id = it.mid,
                key = (extraMap["key"]?.toString() ?: ""),
                icon = getIconRes(QuickActionExtraParser.parseIcon(it.mextra_map).iconKey),
                title = it.mname,
                templates = buildTemplates(it),
                extra = QuickActionExtraParser.parseExtra(it.mextra_map),
                callback = object : PromptActionCallback {
                    override fun getContext(): InlineAIContext {
                        // The provider is read when the callback is called, so it reflects the
                        // most recent showPanel.
                        return InlineAIContext(extraMap = provider?.getExtraParams() ?: mutableMapOf())
                    }

                    override fun onError(error: InlineAIError) {
                    }

                    override fun onMessage(msg: String) {
                    }

                    override fun getOperateButtons(): List<OperateButton> {
                        // A new list is built on each call: replace always comes first, and the
                        // debug button is appended only when addDebugButton allows it.
                        return mutableListOf<OperateButton>().apply {
                            add(
                                OperateButton(
                                "replace",
                                InlineAIStrings.getString(R.string.LarkCCM_Docs_MyAi_Replace_Menu),
                                ReplaceActionInvoker()
                            )
                            )
                            addDebugButton(this)
                        }
                    }
                }
            )
        }

        val groups = ArrayList<AiPrompt>().apply {
            for (item in promptMap) {
                val parentKey = (item.value.extra["parent_key"]?.toString() ?: "")
                if (TextUtils.isEmpty(parentKey)) {
                    insertByPriority(this, item.value)
                } else {
                    // The parent is looked up among all prompts, so deeper nesting works the same
                    // way. A child whose parent key matches nothing is dropped.
                    promptMap[parentKey]?.let {
                        if (it.children == null) {
                            it.children = ArrayList()
                        }
                        // children was set just above, so the fallback list is never the one used.
                        insertByPriority(it.children ?: ArrayList(), item.value)
                    }
                }
            }
        }
        // Every top-level prompt goes into a single group named "base".
        return listOf(PromptGroup2("base", groups))
    }


    inner class ReplaceActionInvoker : Function2<String, String?, Unit> {
        /**
         * The type argument is ignored. Only the content is handed to onReplace.
         */
        override fun invoke(p1: String, p2: String?) {
            callback?.onReplace(p2)
        }
    }

    fun addDebugButton(buttons: MutableList<OperateButton>) {
        // Returns unless this is a debug build or the "ai_roadster_debug" preference is true. With
        // the preference false: getBoolean gives false, not() gives true, and true != false holds,
        // so it returns. If the preferences are null, null != false also returns.
        if (!inlineAIParams.isDebug && inlineAIParams.activity.getSharedPreferences("debug_config", Context.MODE_PRIVATE)
                ?.getBoolean("ai_roadster_debug", false)
                ?.not() != false
        ) {
            return
        }
        Log.i("InlineAIAsrController", "addDebugButton()... ")
        buttons.add(OperateButton("debug", InlineAIStrings.getString(R.string.LarkCCM_Docs_MyAi_CopyDebug_Button)) { _: String, _: String? ->
            Log.i("InlineAIAsrController", "addDebugButton()...callback ")
            // Uses an empty task id when there is no current task.
            InlineAIRustPbWrapper.getDebugInfo(
                InlineAIStateUtils.currentTask(inlineAIState)?.taskId ?: "",
                DebugInfoCallback()
            )
        })
    }

    inner class DebugInfoCallback : IGetDataCallback<DebugInfoResponse> {
        override fun onSuccess(response: DebugInfoResponse?) {
            // If response is null, Kotlin's String?.plus makes the text start with the literal
            // "null".
            val text = response?.mdebug_info + "\n\nInlineAIState is\n" + InlineAIStateUtils.toDebugString(inlineAIState)
            UDDialogBuilder(inlineAIParams.activity)
                .message(text)
                .addActionButton(R.id.ud_dialog_btn_primary, R.string.copy, CopyDebugClickListener(text))
                .addActionButton(R.id.ud_dialog_btn_secondary, R.string.Lark_Legacy_Cancel, CancelDialogClickListener)
                .show()
        }

        override fun onError(err: ErrorResult) {
            Log.e("InlineAIAsrController", "getDebugInfo error! logId = ${err.logId}", err)
            UDToast.show(inlineAIParams.activity, R.string.Lark_Legacy_ErrorMessageTip)
        }
    }

    inner class CopyDebugClickListener(private val text: String) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            // Copies the text first, then closes the dialog.
            MessageCopyHelper.copyText(inlineAIParams.activity, text, Token("LARK-PSDA-myai_message_copy_debug_info"))
            dialog?.dismiss()
        }
    }

    object CancelDialogClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            // cancel rather than dismiss, so any cancel listener on the dialog also runs.
            dialog?.cancel()
        }
    }

    override fun getLifecycle(): Lifecycle {
        // Ties JackView observation to the host's lifecycle.
        return inlineAIParams.lifecycleOwner.lifecycle
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // The flag is set first so that updates delivered during teardown are ignored. Cancelling
        // the scope then stops the error and visibility collectors.
        destroyed = true
        viewModel.onDestroy()
        scope.cancel()
    }

    fun showPanel(prompt: AiPrompt?, provider: InlineAICallback, callback: InlineAIResultCallback) {
        Log.i("InlineAIAsrController", "showPanel prompt: $prompt")
        this.provider = provider
        this.callback = callback

        // A prompt with children runs its first child, and all its children are shown as
        // sub-prompts. A prompt without children runs as it is.
        val p = if(prompt != null && prompt.children?.isNotEmpty() == true){
            prompt.children!![0].apply {
                panelManager.setSubPrompts(prompt.children!!)
            }
        }else{
            prompt
        }

        if(p != null){
            startTask(p)
        }else{
            // With no prompt, the prompt list is shown only if the quick actions have already
            // loaded; otherwise it is just logged.
            promptGroups?.let {
                viewModel.showPanel(it)
            } ?: Log.i("InlineAIAsrController", "showPanel promptGroups == null")
        }
    }

    fun startTask(prompt: AiPrompt) {

        var subPromptId = ""

        val templates = prompt.templates
        // A prompt with confirmable templates opens the template form instead of starting a task,
        // so subPromptId stays empty in the report.
        if(templates != null && templates.templateList.isNotEmpty()){
            viewModel.fillTemplateList(templates)
        }else{
           subPromptId =  viewModel.startNewTask(prompt, null)
        }
        // Reports "first_time" or "adjustment" from the task list as it stands at this point.
        report.reportQuickCommandClick(prompt.key, if (inlineAIState.taskList.isEmpty()) "first_time" else "adjustment", subPromptId)
    }

    fun getStatusString():String{
        return when(inlineAIState.status){
            InlineAIStatus.Waiting -> "waiting"
            // PrepareWaiting is reported as "writing". Every status not listed maps to an empty
            // string.
            InlineAIStatus.Writing,InlineAIStatus.PrepareWaiting -> "writing"
            InlineAIStatus.Finished -> "finished"
            else -> ""
        }
    }

    fun getPromptKey():String{
        val currentPrompt = InlineAIStateUtils.currentTask(inlineAIState)?.prompt
        // An empty key is reported as "user_prompt". With no current task or prompt, the result is
        // "".
        return currentPrompt?.key?.let {
            if(it.isEmpty()) "user_prompt" else it.toString()
        }?:""
    }

    private inner class SubPromptClickListener : SubPromptList.OnSubPromptClickListener{

        override fun onOperateClick(prompt: AiPrompt) {
            Log.i("InlineAIAsrController", "onOperateClick prompt : ${prompt}")
            // A sub-prompt picked in the panel starts a new task.
            viewModel.startNewTaskForSubPrompt(prompt)
        }

    }

    fun toastError(code: Int) {
        Log.i("InlineAIAsrController", "toastError, code = $code")
        // The code is mapped to a message, which is shown with a warning icon.
        val msg = InlineAIStrings.getErrorMessage(code)
        UDToast.makeToast(inlineAIParams.activity, msg, R.drawable.ud_icon_warning_outlined).show()

    }

    /**
     * Only operation clicks, stop generating and closing the panel do anything. The other events
     * are ignored.
     */
    private inner class UIOperateCallback : AIUiCallback {
        override fun onPanelHeightChanged(height: Int) {

        }

        override fun onClickPrompt(prompt: Prompt) {

        }

        override fun onTextChanged(text: Any) {

        }

        override fun onClickOperation(operate: Operate) {
            Log.i("InlineAIAsrController", "onClickOperation operate: ${operate}")

            val button = findOperateButton(operate.type)
            if (button == null) {
                Log.e("InlineAIAsrController", "onClickOperation, can not find operate!")
                return
            }
            // The action receives the button type and the current task's content, which is null
            // when there is no current task.
            button.action?.invoke(button.type, InlineAIStateUtils.currentTask(inlineAIState)?.content)

            report.reportResultActionClick(button.type, getPromptKey(), InlineAIStateUtils.currentTask(inlineAIState)?.taskId ?: "")
        }

        override fun onStopGenerating() {
            viewModel.cancelCurrentTask()
        }


        override fun onCloseConfirm(closeType: String) {

        }

        override fun onSendText(text: String) {
        }

        override fun onPageChanged(page: Int) {
        }

        override fun onKeyboardVisibleChanged(visible: Boolean) {
        }

        override fun onInputFocusChanged(focused: Boolean) {
        }

        override fun onFullScreenChanged(fullScreen: Boolean) {
        }

        override fun onPanelShown() {
        }

        override fun onFeedback(like: Boolean, info: FeedbackInfo?) {
        }

        override fun onClosePanel(closeType: String) {
            // A close coming from the panel reports its own close type. Closing from the host
            // through hidePanel reports "click_anywhere".
            viewModel.hidePanel()
            report.reportQuitWindowClick(closeType, getStatusString(), getPromptKey())
        }

    }

    fun findOperateButton(type: String?): OperateButton? {
        // Returns null when there is no current task. If several buttons share the type, the last
        // one wins.
        return InlineAIStateUtils.currentTask(inlineAIState)?.let { task ->
            task.operateButtons?.lastOrNull { it.type == type }
        }
    }

    fun hidePanel(){
        viewModel.hidePanel()
        report.reportQuitWindowClick("click_anywhere", getStatusString(), getPromptKey())
    }
}

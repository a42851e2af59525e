/*
 * Runs the inline AI panel as a state machine over an InlineAIState held by PanelWrapper, changed
 * through setState and read through withState. A typical flow: init registers a push listener,
 * showPanel moves to Waiting, clickSend resolves a prompt and possible template, and startNewTask
 * appends an InlineAITask, moves to PrepareWaiting or Writing and sends the request through
 * sendPromptInternal. Task status pushes then enter onTaskPush until a final status reaches
 * Finished, or an error reaches nextStateOnCancel. Errors go out on errorCodeFlow and debug info
 * on debugCodeFlow. onDestroy resets the state and removes the listener that init added, so the
 * two calls belong together.
 */
package com.ss.android.lark.inline.ai.logic

import android.content.Context
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.lark.pb.space.doc.v1.InlineAICreateTaskResponse
import com.bytedance.lark.pb.space.doc.v1.InlineAITaskStatus
import com.norriren.arch.jack.PanelWrapper
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.featuregating.service.impl.FeatureGatingManager
import com.ss.android.lark.inline.ai.api.AiPrompt
import com.ss.android.lark.inline.ai.api.InlineAIContext
import com.ss.android.lark.inline.ai.api.InlineAIError
import com.ss.android.lark.inline.ai.api.InlineAIParams
import com.ss.android.lark.inline.ai.api.OperateButton
import com.ss.android.lark.inline.ai.api.PromptGroup2
import com.ss.android.lark.inline.ai.api.ScenarioType
import com.ss.android.lark.inline.ai.api.Templates
import com.ss.android.lark.inline.ai.logic.InlineAIInput.TemplateInput
import com.ss.android.lark.inline.ai.logic.InlineAIInput.TextInput
import com.ss.android.lark.inline.ai.logic.push.PushHandler
import com.ss.android.lark.inline.ai.logic.push.ViewModelPushListener
import com.ss.android.lark.inline.ai.utils.InlineAIStrings
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.log.Log
import com.ss.android.lark.pb.ai_engine.DebugInfoResponse

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class InlineAIViewModel(private val inlineAIParams: InlineAIParams) : PanelWrapper<InlineAIState>() {

    /**
     * changeQuickRedirect is passed to the PatchProxy.proxy call at the top of every method here
     * and of the anonymous callbacks. When that call reports isSupported, the method returns
     * early, or returns the proxy's result, instead of running its own body.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Carries error codes from failed tasks and failed requests. extraBufferCapacity = 1 lets
     * emitErrorCode's non-suspending tryEmit leave one pending value for a slow collector. With no
     * replay, codes emitted while nothing collects are not kept.
     */
    private val errorCodeFlow = MutableSharedFlow<Int>(extraBufferCapacity = 1)

    /**
     * Debug模式下的code和文本
     */
    @JvmField
    val debugCodeFlow = MutableSharedFlow<Pair<Int, String>>(extraBufferCapacity = 1)

    /**
     * The plain listener: it hands each task status push straight to onTaskPush.
     */
    private val pushListener = object : InlineAIRustPbWrapper.TaskStatusListener {
        override fun onStatusChanged(data: InlineAITaskStatus) {
            if (PatchProxy.proxy(arrayOf(data), this, changeQuickRedirect, false, 204942).isSupported) return
            onTaskPush(data)
        }
    }

    /**
     * Wraps pushListener in a PushHandler and also gives it a ViewModelPushListener bound to this
     * view model.
     */
    private val pushHandler: PushHandler =
        PushHandler(pushListener).apply {
            setListener(ViewModelPushListener(this@InlineAIViewModel))
        }

    /**
     * Chosen once, at construction, from the "ccm.mobile.inline_ai_parse_url_enable" gate:
     * pushHandler when it is on, otherwise pushListener. init and onDestroy must add and remove
     * this same instance, which is why it is fixed in a val.
     */
    private val compatPushListener: InlineAIRustPbWrapper.TaskStatusListener =
        if (FeatureGatingManager.getInstance().isCurrentEnable(
                "ccm.mobile.inline_ai_parse_url_enable"
            )
        ) pushHandler else pushListener

    /**
     * 当前场景
     */
    private var scenario = inlineAIParams.scenario

    /**
     * Initial state for PanelWrapper. hidePanel, onDestroy and nextStateOnCancel also build fresh
     * InlineAIState objects to reset the panel.
     */
    override fun defaultState(): InlineAIState {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 204966)
        if (result.isSupported) {
            return result.result as InlineAIState
        }
        return InlineAIState()
    }

    /**
     * 添加debug按钮
     */
    fun addDebugButton(operateButtons: MutableList<OperateButton>) {
        // Appends the "debug" button only when the params are in debug mode or the private
        // "debug_config" preferences have "ai_roadster_debug" set. onTaskPush and
        // nextStateOnCancel call this each time they rebuild a task's button list, so the button
        // never appears twice in one list.
        if (PatchProxy.proxy(arrayOf(operateButtons), this, changeQuickRedirect, false, 204963).isSupported) return
        // Debug 时总是显示“复制调试信息”按钮，否则看本地 debug_config 里的开关
        val shouldAddDebugButton = inlineAIParams.isDebug ||
            (inlineAIParams.context.getSharedPreferences("debug_config", Context.MODE_PRIVATE)
                ?.getBoolean("ai_roadster_debug", false) ?: false)
        if (shouldAddDebugButton) {
            Log.i("InlineAIViewModel", "addDebugButton()... ")
            // The click handler ignores both of its arguments. It reads the current task at click
            // time, not at the time the button was added.
            val callback = { _: String, _: String? ->
                Log.i("InlineAIViewModel", "addDebugButton()...callback ")
                withState {
                    // With no current task, the debug request is made with an empty message id.
                    val aiMessageId = it.currentTask()?.aiMessageId ?: ""
                    InlineAIRustPbWrapper.getDebugInfo(aiMessageId, object : IGetDataCallback<DebugInfoResponse> {
                        override fun onSuccess(response: DebugInfoResponse?) {
                            if (PatchProxy.proxy(arrayOf(response), this, changeQuickRedirect, false, 204930).isSupported) return
                            // Success is published as code 0 with the debug text, or an empty text
                            // when the response or its field is null. Collectors tell success from
                            // failure by the first element.
                            debugCodeFlow.tryEmit(0 to (response?.mdebug_info ?: ""))
                        }

                        override fun onError(err: ErrorResult) {
                            if (PatchProxy.proxy(arrayOf(err), this, changeQuickRedirect, false, 204931).isSupported) return
                            Log.e("InlineAIViewModel", "getDebugInfo error! logId = ${err.logId}", err)
                            // Failure is published as the error's own code together with its
                            // toString text.
                            debugCodeFlow.tryEmit(err.code to err.toString())
                        }
                    })
                }
            }
            operateButtons.add(
                OperateButton(
                    "debug",
                    InlineAIStrings.getString(R.string.LarkCCM_Docs_MyAi_CopyDebug_Button),
                    callback
                )
            )
        }
    }

    /**
     * Only a running task (PrepareWaiting or Writing) can be cancelled; in any other status the
     * state is returned unchanged. forceExit is false here. So when the emptied history still has
     * prompt groups, the panel falls back to Waiting instead of closing.
     */
    fun cancelCurrentTask() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 204978).isSupported) return
        Log.i("InlineAIViewModel", "cancelCurrentTask()...")
        setState {
            if (it.status != InlineAIStatus.PrepareWaiting && it.status != InlineAIStatus.Writing) {
                Log.w(
                    "InlineAIViewModel",
                    "cancelCurrentTask with wrong status. status = ${it.status}"
                )
                return@setState it
            }

            // The backend cancel is sent from inside the reducer, before the next state is
            // computed, with the current conversation and task ids.
            InlineAIRustPbWrapper.cancelTask(it.conversationId, it.currentTaskId())

            return@setState nextStateOnCancel(it, false)
        }
    }

    /**
     * A match needs exactly one template and text that starts with prefix plus templateName. The
     * rest of the text becomes the single item's userInput, and the full text is passed as
     * TemplateInput's last argument. Example: prefix "/", name "Translate", text "/Translate
     * hello". That gives substring(1 + 9) = " hello", and the leading space is kept.
     */
    fun checkUserPromptIsMatchTemplatePrompt(prompt: AiPrompt, textInput: TextInput): Pair<AiPrompt, TemplateInput>? {
        val result = PatchProxy.proxy(arrayOf(prompt, textInput), this, changeQuickRedirect, false, 204955)
        if (result.isSupported) {
            return result.result as Pair<AiPrompt, TemplateInput>?
        }
        // A prompt without templates never matches.
        val templates = prompt.templates ?: return null
        if (templates.templateList.size == 1 &&
            textInput.text.startsWith("${templates.templatePrefix}${templates.templateList[0].templateName}")
        ) {
            return prompt to templates.templateList[0].let { template ->
                TemplateInput(
                    templates.templatePrefix,
                    mutableListOf(
                        TemplateInput.Item(
                            template.key,
                            template.templateName,
                            template.placeHolder,
                            textInput.text.substring(
                                templates.templatePrefix.length + template.templateName.length
                            )
                        )
                    ),
                    textInput.text
                )
            }
        }
        return null
    }

    /**
     * Accepted only in Waiting or Finished. A TemplateInput is sent with the given prompt as is.
     * For a TextInput, a template match replaces both prompt and input. Without a match, the
     * prompt comes from userPromptGetter, so the passed-in prompt is not used for plain text.
     */
    fun clickSend(
        text: InlineAIInput,
        prompt: AiPrompt?,
        userPromptGetter: () -> AiPrompt?,
        sendCallback: (String, AiPrompt) -> Unit
    ) {
        if (PatchProxy.proxy(
                arrayOf(
                    text,
                    prompt,
                    userPromptGetter,
                    sendCallback
                ), this, changeQuickRedirect, false, 204969
            ).isSupported
        ) return
        Log.i(
            "InlineAIViewModel",
            "clickSend()... isTemplateText = ${text is TemplateInput}, " +
                "text length = ${text.toText().length}, prompt text = ${prompt?.text}"
        )
        withState {
            if (it.status != InlineAIStatus.Waiting && it.status != InlineAIStatus.Finished) {
                Log.w(
                    "InlineAIViewModel",
                    "clickSend with wrong status. status = ${it.status}"
                )
                return@withState
            }

            var realPrompt = prompt
            var realInput = text
            // 给TextInput时，再次检测prompt和模板和预期是否有匹配到的
            if (realInput is TextInput) {
                // The group search runs both when prompt is null and when the given prompt does
                // not match, because a null result from let falls through to the elvis.
                val templateAndPrompt =
                    realPrompt?.let { p -> checkUserPromptIsMatchTemplatePrompt(p, realInput as TextInput) }
                        ?: findTemplatePromptByUserPrompt(it.promptGroups, realInput)
                if (templateAndPrompt != null) {
                    realPrompt = templateAndPrompt.first
                    realInput = templateAndPrompt.second
                } else {
                    // 没有匹配到模板时，取用户输入对应的 prompt
                    realPrompt = userPromptGetter()
                }
            }
            // sendCallback receives whatever id startNewTask returns. That is an empty string when
            // the prompt has no callback. If no prompt was resolved at all, only an error is
            // logged.
            realPrompt?.let { p ->
                val taskId = startNewTask(p, realInput, true)
                sendCallback(taskId, p)
            } ?: run {
                Log.e("InlineAIViewModel", "clickSend, but prompt is null!")
            }
        }
    }

    /**
     * tryEmit never suspends. When the one-slot buffer is already full, the code is dropped and
     * not queued.
     */
    fun emitErrorCode(errorCode: Int) {
        if (PatchProxy.proxy(arrayOf(errorCode), this, changeQuickRedirect, false, 204959).isSupported) return
        errorCodeFlow.tryEmit(errorCode)
    }

    /**
     * Puts the input into template mode with one item per template, each prefilled with its
     * defaultUserInput, and an empty last argument. Status and history are left as they are.
     */
    fun fillTemplateList(templates: Templates) {
        if (PatchProxy.proxy(arrayOf(templates), this, changeQuickRedirect, false, 204960).isSupported) return
        Log.i("InlineAIViewModel", "fillTemplateList()...")
        setState {
            TemplateInput(
                templates.templatePrefix,
                templates.templateList.map { item ->
                    TemplateInput.Item(
                        item.key,
                        item.templateName,
                        item.placeHolder,
                        item.defaultUserInput
                    )
                }.toMutableList(),
                ""
            ).let { templateInput ->
                return@setState it.copy(
                    userInput = templateInput,
                    isTemplateMode = true
                )
            }
        }
    }

    /**
     * Searches the groups in order. Inside each group it goes breadth-first: top-level prompts are
     * queued, and each checked prompt's children are appended behind the queue. The first match
     * wins. Example: a group [A with child A1, B] is checked in the order A, B, A1.
     */
    fun findTemplatePromptByUserPrompt(
        promptGroups: List<PromptGroup2>,
        textInput: TextInput
    ): Pair<AiPrompt, TemplateInput>? {
        val result = PatchProxy.proxy(
            arrayOf(
                promptGroups,
                textInput
            ), this, changeQuickRedirect, false, 204957
        )
        if (result.isSupported) {
            return result.result as Pair<AiPrompt, TemplateInput>?
        }

        promptGroups.forEach { group ->
            val prompts = ArrayList<AiPrompt>()
            prompts.addAll(group.prompts)

            while (prompts.isNotEmpty()) {
                val prompt = prompts.removeFirst()
                // This return leaves the whole function from inside forEach, so later groups are
                // not searched.
                checkUserPromptIsMatchTemplatePrompt(prompt, textInput)?.let { return it }
                prompt.children?.let { prompts.addAll(it) }
            }
        }

        return null
    }

    fun getDebugCodeFlow(): SharedFlow<Pair<Int, String>> {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 204976)
        if (result.isSupported) {
            return result.result as SharedFlow<Pair<Int, String>>
        }
        return debugCodeFlow.asSharedFlow()
    }

    /**
     * Read-only view of errorCodeFlow; nothing outside this class can emit into it through this
     * getter.
     */
    fun getErrorCodeFlow(): SharedFlow<Int> {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 204970)
        if (result.isSupported) {
            return result.result as SharedFlow<Int>
        }
        return errorCodeFlow.asSharedFlow()
    }

    /**
     * onTaskPush uses these in place of the prompt's own buttons when a task ends with
     * "tns_block". The one "exit" button closes the panel through hidePanel.
     */
    fun getTnsBlockButtons(): List<OperateButton> {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 204973)
        if (result.isSupported) {
            return result.result as List<OperateButton>
        }
        return listOf(
            OperateButton(
                "exit",
                InlineAIStrings.getString(R.string.LarkCCM_Docs_MyAi_Quit_Button),
                { _: String, _: String? ->
                    hidePanel()
                }
            )
        )
    }

    /**
     * If a task is running, it is cancelled first, using the last history task's id, or an empty
     * id when the history is empty. Any status other than Closed is then replaced by a brand-new
     * Closed state, so history, prompt groups and conversation id go back to their defaults. An
     * already closed state is returned unchanged.
     */
    fun hidePanel() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 204971).isSupported) return
        Log.i("InlineAIViewModel", "hidePanel()...")
        setState {
            if (it.status == InlineAIStatus.PrepareWaiting || it.status == InlineAIStatus.Writing) {
                InlineAIRustPbWrapper.cancelTask(it.conversationId, it.taskHistory.lastOrNull()?.taskId ?: "")
            }

            if (it.status != InlineAIStatus.Closed) {
                return@setState InlineAIState(
                    status = InlineAIStatus.Closed
                )
            } else {
                return@setState it
            }
        }
    }

    /**
     * Registers the listener picked at construction. Call it once per onDestroy, because onDestroy
     * removes exactly this instance.
     */
    fun init() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 204956).isSupported) return
        InlineAIRustPbWrapper.addListener(compatPushListener)
    }

    /**
     * Works on copies of the tasks so the incoming state is not mutated. If the current task has
     * no content, it is dropped. An empty history then closes when forceExit is set or there are
     * no prompt groups, and otherwise returns to Waiting with the dropped input restored. If older
     * tasks remain, it shows the last one as Finished. A task with content stays and is Finished.
     * Example: history [t1 "done", t2 ""] leaves [t1] with index 0.
     */
    fun nextStateOnCancel(state: InlineAIState, forceExit: Boolean): InlineAIState {
        val result = PatchProxy.proxy(
            arrayOf(
                state,
                forceExit
            ), this, changeQuickRedirect, false, 204972
        )
        if (result.isSupported) {
            return result.result as InlineAIState
        }
        val taskHistory = state.taskHistory.mapTo(ArrayList()) { task -> task.copy() }
        val currentTask = taskHistory.lastOrNull()
        // An empty history counts as no content as well: removeLastOrNull then yields null, and
        // the empty-history branch follows.
        return if (currentTask?.content.isNullOrEmpty()) {
            // 当前 task 已经没有返回内容，则从 taskHistory 中删除它
            val lastTask = taskHistory.removeLastOrNull()
            if (taskHistory.isEmpty()) {
                // taskHistory 也空的了，则退出 panel
                if (forceExit) {
                    InlineAIState(
                        status = InlineAIStatus.Closed
                    )
                } else if (state.promptGroups.isNotEmpty()) {
                    state.copy(
                        status = InlineAIStatus.Waiting,
                        taskHistory = taskHistory,
                        // 恢复被删除 task 的用户输入
                        userInput = lastTask?.userInput ?: TextInput(""),
                        isTemplateMode = null
                    )
                } else {
                    // Prompt 为空的话，直接退出
                    InlineAIState(status = InlineAIStatus.Closed)
                }
            } else {
                // taskHistory 中还有内容，则切回上一 task 结果展示
                state.copy(
                    status = InlineAIStatus.Finished,
                    taskHistory = taskHistory,
                    currentTaskIndex = taskHistory.lastIndex,
                    userInput = (if (lastTask?.isClickSend == true) lastTask.userInput else null) ?: TextInput(""),
                    isTemplateMode = null
                )
            }
        } else {
            // 当前 task 已经有返回内容，则展示当前内容
            val nextUserInput = TextInput("")
            // 刷新当前 task 的操作按钮
            currentTask?.let { t ->
                val buttons = mutableListOf<OperateButton>()
                // While a task is "processing", onTaskPush gives it an empty button list. A task
                // cancelled with partial content therefore gets the prompt's buttons and the
                // optional debug button here. currentTaskIndex is left unchanged in this branch.
                buttons.addAll(t.prompt.callback?.buttons ?: emptyList())
                addDebugButton(buttons)
                t.operateButtons = buttons
            }

            state.copy(
                status = InlineAIStatus.Finished,
                taskHistory = taskHistory,
                userInput = nextUserInput,
                isTemplateMode = null
            )
        }
    }

    fun onDestroy() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 204962).isSupported) return
        // The state is reset first and the listener is removed after. A push that comes in between
        // is checked against an empty history and ignored.
        setState {
            InlineAIState()
        }
        InlineAIRustPbWrapper.removeListener(compatPushListener)
    }

    /**
     * 点赞、点踩的判断
     * @param like true：点赞，false：点踩
     */
    fun onFeedbackChange(like: Boolean) {
        // Works as a toggle: pressing like on a task already marked Like clears it to Unselected,
        // and otherwise sets Like; unlike works the same way. The current task is changed in place
        // inside withState, with no setState call.
        if (PatchProxy.proxy(arrayOf(like), this, changeQuickRedirect, false, 204964).isSupported) return
        Log.i("InlineAIViewModel", "onFeedbackChange()... like = $like")
        withState {
            it.currentTask()?.apply {
                val choice =
                    if (like) if (it.currentTask()?.feedbackChoice !== FeedBackChoice.Like) FeedBackChoice.Like else FeedBackChoice.Unselected
                    else if (it.currentTask()?.feedbackChoice !== FeedBackChoice.Unlike) FeedBackChoice.Unlike else FeedBackChoice.Unselected
                feedbackChoice = choice
            }
        }
    }

    fun onKeyboardChange(show: Boolean) {
        if (PatchProxy.proxy(arrayOf(show), this, changeQuickRedirect, false, 204979).isSupported) return
        // Only logs; the keyboard state is not stored anywhere.
        Log.i("InlineAIViewModel", "onKeyboardChange()... show = $show")
    }

    fun onTaskPush(data: InlineAITaskStatus) {
        // Applies one backend push to the newest task. Pushes whose id differs from the last
        // history task, or that arrive outside PrepareWaiting or Writing, are logged and leave
        // state unchanged. So pushes for cancelled or replaced tasks have no effect.
        if (PatchProxy.proxy(arrayOf(data), this, changeQuickRedirect, false, 204977).isSupported) return
        Log.d(
            "InlineAIViewModel",
            "onTaskPush()... taskId = ${data.unique_task_id}, status = ${data.task_status}, " +
                "code = ${data.status_code}, content length = ${data.content?.length}"
        )
        setState {
            val taskHistory = it.taskHistory.mapTo(ArrayList()) { task -> task.copy() }

            if (data.unique_task_id != taskHistory.lastOrNull()?.taskId) {
                Log.w(
                    "InlineAIViewModel",
                    "onTaskOutputUpdate with wrong taskId. taskId = ${data.unique_task_id}, " +
                        "expected taskId = ${taskHistory.lastOrNull()?.taskId}"
                )
                return@setState it
            }

            if (it.status != InlineAIStatus.PrepareWaiting && it.status != InlineAIStatus.Writing) {
                Log.w(
                    "InlineAIViewModel",
                    "onTaskOutputUpdate with wrong status. status = ${it.status}"
                )
                return@setState it
            }

            // status_code is narrowed to Int here and used for both the prompt's error callback
            // and errorCodeFlow.
            val errorCode = data.status_code.toInt()
            val task = taskHistory.lastOrNull() ?: return@setState it

            // task belongs to the copied list, so these writes do not touch the previous state's
            // task objects.
            task.taskStatus = data.task_status
            task.aiMessageId = data.ai_message_id

            // "time_out" and "failed" report the error and then cancel with forceExit true. A
            // first task that fails before any content therefore closes the panel. Content
            // statuses forward the text; any other status is logged and ignored.
            when (data.task_status) {
                "time_out", "failed" -> {
                    // 任务超时或者失败，都要发送error
                    task.prompt.callback?.onError(
                        InlineAIError(
                            errorCode,
                            InlineAIStrings.getErrorMessage(errorCode)
                        )
                    )

                    emitErrorCode(errorCode)
                    return@setState nextStateOnCancel(it, true)
                }

                "success", "processing", "tns_block" -> {
                    task.prompt.callback?.onContent(data.content)

                    // A "processing" push with empty content keeps the current status, for example
                    // PrepareWaiting. The first non-empty one moves to Writing, and "success" or
                    // "tns_block" move to Finished.
                    val newStatus = if ("processing" == data.task_status) {
                        if (data.content.isEmpty()) it.status else InlineAIStatus.Writing
                    } else {
                        InlineAIStatus.Finished
                    }

                    // 更新状态
                    taskHistory.lastOrNull()?.apply {
                        // This is the same object as task. The content is replaced by the pushed
                        // text and not appended.
                        content = data.content
                        val buttons = mutableListOf<OperateButton>()
                        // Buttons appear only on a final status: the exit button for "tns_block",
                        // or the prompt's buttons for "success", each followed by the optional
                        // debug button.
                        if ("processing" != data.task_status) {
                            if ("tns_block" == data.task_status) {
                                buttons.addAll(getTnsBlockButtons())
                            } else {
                                buttons.addAll(task.prompt.callback?.buttons ?: emptyList())
                            }
                            addDebugButton(buttons)
                        }
                        operateButtons = buttons
                    }

                    return@setState it.copy(
                        status = newStatus,
                        taskHistory = taskHistory,
                        isTemplateMode = null
                    )
                }

                else -> {
                    Log.w("InlineAIViewModel", "onTaskPush unknown status: ${data.task_status}")
                    return@setState it
                }
            }
        }
    }

    fun retryCurrentTask() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 204974).isSupported) return
        Log.i("InlineAIViewModel", "retryCurrentTask()...")
        // Only allowed in Finished. It reruns the task currently shown, which after switchHistory
        // may be an older entry. The rerun uses that task's prompt and input and is appended as a
        // new task with isClickSend false.
        withState {
            if (it.status != InlineAIStatus.Finished) {
                Log.w(
                    "InlineAIViewModel",
                    "retryCurrentTask with wrong status. status = ${it.status}"
                )
                return@withState
            }

            val currentTask = it.currentTask()
            if (currentTask == null) {
                Log.e(
                    "InlineAIViewModel",
                    "retryCurrentTask, but current task is null! " +
                        "currentTaskIndex = ${it.currentTaskIndex}, taskHistory.size = ${it.taskHistory.size}"
                )
                return@withState
            }

            startNewTask(currentTask.prompt, currentTask.userInput, false)
        }
    }

    fun sendPromptInternal(
        conversationId: String,
        taskId: String,
        prompt: AiPrompt,
        textInput: InlineAIInput?,
        context: InlineAIContext
    ) {
        if (PatchProxy.proxy(
                arrayOf(
                    conversationId,
                    taskId,
                    prompt,
                    textInput,
                    context
                ), this, changeQuickRedirect, false, 204958
            ).isSupported
        ) return
        // On success, the returned session_id is stored only when no conversation id is set yet,
        // so later requests keep the first one. It is written onto the state object inside
        // withState, not through setState.
        val callback = object : IGetDataCallback<InlineAICreateTaskResponse> {
            override fun onSuccess(response: InlineAICreateTaskResponse?) {
                if (PatchProxy.proxy(arrayOf(response), this, changeQuickRedirect, false, 204946).isSupported) return
                Log.i(
                    "InlineAIViewModel",
                    "sendPrompt success, conversationId = ${response?.session_id}, taskId = ${response?.unique_task_id}"
                )
                withState {
                    if (it.conversationId.isEmpty()) {
                        Log.i("InlineAIViewModel", "conversationId is empty, set conversationId to ${response?.session_id}")
                        it.conversationId = response?.session_id ?: ""
                    }
                }
            }

            // An error is ignored once the panel is no longer running or another task has become
            // current. Otherwise its code is emitted and the task is cancelled with forceExit
            // true.
            override fun onError(err: ErrorResult) {
                if (PatchProxy.proxy(arrayOf(err), this, changeQuickRedirect, false, 204947).isSupported) return
                Log.e("InlineAIViewModel", "sendPrompt error, taskId = $taskId, logId = ${err.logId}", err)

                setState {
                    if (it.status != InlineAIStatus.PrepareWaiting && it.status != InlineAIStatus.Writing) {
                        Log.w(
                            "InlineAIViewModel",
                            "sendPrompt error with wrong status. status = ${it.status}"
                        )
                        return@setState it
                    }

                    if (it.currentTaskId() != taskId) {
                        Log.w(
                            "InlineAIViewModel",
                            "sendPrompt error with wrong taskId. taskId = $taskId, " +
                                "expected taskId = ${it.currentTaskId()}"
                        )
                        return@setState it
                    }

                    emitErrorCode(err.code)

                    return@setState nextStateOnCancel(it, true)
                }
            }
        }

        // scenario is read at send time, so updateScenario affects only requests sent after it.
        InlineAIRustPbWrapper.sendPrompt(
            scenario,
            conversationId,
            taskId,
            // prompt.key为空时为普通聊天
            if (prompt.promptKey.isEmpty()) {
                InlineAIRustPbWrapper.PromptParams.UserPromptParams(
                    textInput?.toText() ?: "",
                    context.extraParams
                )
            } else {
                InlineAIRustPbWrapper.PromptParams.QuickActionParams(
                    prompt.promptKey,
                    textInput?.toText() ?: prompt.text,
                    LinkedHashMap<String, String>().apply {
                        putAll(context.extraParams)
                        textInput?.let { input ->
                            (input as? TemplateInput)?.let {
                                it.items.forEach { item ->
                                    this[item.key] = item.userInput
                                }
                            }
                        }
                    }
                )
            },
            callback
        )
    }

    /**
     * Opens the panel in Waiting with the given prompt groups. Copying keeps any existing history
     * and conversation id.
     */
    fun showPanel(promptGroups: List<PromptGroup2>) {
        if (PatchProxy.proxy(arrayOf(promptGroups), this, changeQuickRedirect, false, 204968).isSupported) return
        Log.i("InlineAIViewModel", "showPanel()...")
        setState {
            it.copy(
                status = InlineAIStatus.Waiting,
                promptGroups = promptGroups,
                isTemplateMode = false
            )
        }
    }

    /**
     * Returns the new task id, or "" when the prompt has no callback, in which case nothing
     * changes. The id is generated before setState and returned even when the reducer refuses
     * because a task is still running; in that case no task is added and no request is sent.
     */
    fun startNewTask(prompt: AiPrompt, userInput: InlineAIInput?, isClickSend: Boolean): String {
        val result = PatchProxy.proxy(
            arrayOf(
                prompt,
                userInput,
                isClickSend
            ), this, changeQuickRedirect, false, 204965
        )
        if (result.isSupported) {
            return result.result as String
        }
        Log.i("InlineAIViewModel", "startNewTask()... prompt text = ${prompt.text}")
        val callback = prompt.callback ?: kotlin.run {
            Log.e("InlineAIViewModel", "startNewTask, callback is null!")
            return ""
        }
        val taskId = InlineAIStrings.generateTaskId()

        setState {
            if (it.status == InlineAIStatus.PrepareWaiting || it.status == InlineAIStatus.Writing) {
                Log.w(
                    "InlineAIViewModel",
                    "startNewTask()... status = ${it.status}"
                )
                return@setState it
            }

            val context = callback.context
            val taskHistory = it.taskHistory.mapTo(ArrayList()) { task -> task.copy() }.apply {
                add(
                    InlineAITask(
                        taskId = taskId,
                        userInput = userInput,
                        feedbackChoice = FeedBackChoice.Unselected,
                        content = "",
                        isClickSend = isClickSend,
                        prompt = prompt,
                        context = context,
                        null
                    )
                )
            }
            // The request is sent from inside the reducer with the state's conversationId. For the
            // first task that id is still empty until sendPromptInternal's onSuccess fills it in.
            sendPromptInternal(it.conversationId, taskId, prompt, userInput, context)
            return@setState it.copy(
                status = if (taskHistory.size > 1) InlineAIStatus.Writing else InlineAIStatus.PrepareWaiting,
                taskHistory = taskHistory,
                currentTaskIndex = taskHistory.lastIndex,
                userInput = TextInput(""),
                isTemplateMode = false
            )
        }

        return taskId
    }

    fun switchHistory(isNext: Boolean) {
        if (PatchProxy.proxy(arrayOf(isNext), this, changeQuickRedirect, false, 204982).isSupported) return
        Log.i("InlineAIViewModel", "switchHistory()... isNext = $isNext")
        // Only allowed in Finished. The index moves by one and is not clamped, so the caller must
        // keep it between 0 and taskHistory.lastIndex.
        setState {
            if (it.status != InlineAIStatus.Finished) {
                Log.w(
                    "InlineAIViewModel",
                    "switchHistory with wrong status. status = ${it.status}"
                )
                return@setState it
            }
            it.copy(
                currentTaskIndex = it.currentTaskIndex + if (isNext) 1 else -1,
                isTemplateMode = null
            )
        }
    }

    fun updateDocsMeta(taskId: String, metaMap: Map<String, Any>) {
        if (PatchProxy.proxy(arrayOf(taskId, metaMap), this, changeQuickRedirect, false, 204975).isSupported) return
        // Only hash codes of the keys are logged, not the keys themselves.
        Log.i("InlineAIViewModel", "updateDocsMeta, taskId = $taskId, " +
                "metaMap.keys = ${metaMap.keys.map { it.hashCode() }}")

        // Finds the task by id anywhere in the history, not only the current one. It stores
        // metaMap under "linkToMention" and replaces any earlier value. An unknown id leaves the
        // state unchanged.
        setState {
            val taskHistory = it.taskHistory.mapTo(ArrayList()) { t -> t.copy() }
            val task = taskHistory.firstOrNull { t -> t.taskId == taskId }
            if (task != null) {
                // An existing metaData map is updated in place; otherwise a new HashMap is created
                // with this single entry.
                if (task.metaData != null)
                    task.metaData!!["linkToMention"] = metaMap
                else
                    task.metaData = hashMapOf("linkToMention" to metaMap)
                it.copy(
                    taskHistory = taskHistory
                )
            } else {
                it
            }
        }
    }

    fun updatePromptGroups(promptGroups: List<PromptGroup2>) {
        if (PatchProxy.proxy(arrayOf(promptGroups), this, changeQuickRedirect, false, 204967).isSupported) return
        // Replaces only the prompt groups. clickSend's template search and nextStateOnCancel's
        // choice between Waiting and Closed read them.
        setState {
            it.copy(promptGroups = promptGroups, isTemplateMode = null)
        }
    }

    fun updateScenario(scenario: ScenarioType) {
        if (PatchProxy.proxy(arrayOf(scenario), this, changeQuickRedirect, false, 204981).isSupported) return
        // Only changes requests sent later; tasks already running keep the scenario they were sent
        // with.
        this.scenario = scenario
    }

    fun updateUserInput(text: String) {
        if (PatchProxy.proxy(arrayOf(text), this, changeQuickRedirect, false, 204961).isSupported) return
        Log.i("InlineAIViewModel", "updateUserInput()... text length = ${text.length}")
        // Replaces any template input with plain text. clickSend will then try to match it against
        // templates again.
        setState {
            it.copy(userInput = TextInput(text), isTemplateMode = null)
        }
    }

}

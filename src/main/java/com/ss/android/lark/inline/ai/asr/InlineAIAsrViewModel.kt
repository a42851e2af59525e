/*
 * Drives an inline AI panel's state for a speech-input scenario by reducing an InlineAIState
 * through setState in response to UI calls and to task status pushes. startNewTask appends a task,
 * switches to Writing and sends the prompt through InlineAIRustPbWrapper. Pushes then arrive
 * through the listener that init registers, and onTaskPush merges them into the last task until it
 * finishes or fails. Cancellation, send errors and failed pushes all go through nextStateOnCancel,
 * and error codes are published on a separate flow. init must run before any push is expected, and
 * onDestroy resets the state and unregisters the listener.
 */
package com.ss.android.lark.inline.ai.asr

import android.text.TextUtils
import com.norriren.arch.jack.InitializableViewModel
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.bytedance.lark.pb.space.doc.v1.InlineAICreateTaskResponse
import com.bytedance.lark.pb.space.doc.v1.InlineAITaskStatus
import com.ss.android.lark.inline.ai.api.AiPrompt
import com.ss.android.lark.inline.ai.api.InlineAIContext
import com.ss.android.lark.inline.ai.api.InlineAIError
import com.ss.android.lark.inline.ai.api.InlineAIParams
import com.ss.android.lark.inline.ai.api.OperateButton
import com.ss.android.lark.inline.ai.api.PromptGroup2
import com.ss.android.lark.inline.ai.api.ScenarioType
import com.ss.android.lark.inline.ai.api.Templates
import com.ss.android.lark.inline.ai.logic.FeedBackChoice
import com.ss.android.lark.inline.ai.logic.InlineAIInput
import com.ss.android.lark.inline.ai.logic.InlineAIRustPbWrapper
import com.ss.android.lark.inline.ai.logic.InlineAIRustPbWrapper.PromptParams
import com.ss.android.lark.inline.ai.logic.InlineAIState
import com.ss.android.lark.inline.ai.logic.InlineAIStatus
import com.ss.android.lark.inline.ai.logic.InlineAITask
import com.ss.android.lark.inline.ai.logic.currentTaskId
import com.ss.android.lark.inline.ai.logic.inputText
import com.ss.android.lark.inline.ai.utils.InlineAIStrings
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.log.Log
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class InlineAIAsrViewModel(private val inlineAIParams: InlineAIParams) : InitializableViewModel<InlineAIState>() {

    companion object {
        private const val TAG = "InlineAIAsrViewModel"
    }

    /**
     * No replay, so new collectors see only later codes. The single extra buffer slot lets tryEmit
     * hand one code to a slow collector without suspending; with no collector the code is dropped.
     */
    private val errorCodeFlow: MutableSharedFlow<Int> =
        MutableSharedFlow(replay = 0, extraBufferCapacity = 1)

    @Suppress("MemberVisibilityCanBePrivate")
    fun getErrorCodeFlow(): SharedFlow<Int> = errorCodeFlow.asSharedFlow()

    /**
     * Always the controller's scenario; sendPromptInternal reads it for every prompt it sends.
     */
    private var scenario: ScenarioType = InlineAIAsrController.SCENARIO

    fun init() {
        InlineAIRustPbWrapper.addListener(pushListener)
    }

    fun onDestroy() {
        // The state is reset before unregistering, so a panel observing it sees the initial state
        // last.
        setState { InlineAIState() }
        InlineAIRustPbWrapper.removeListener(pushListener)
    }

    /**
     * Applies one server push to the newest task. Pushes for any other task id, or arriving when
     * the panel is not Writing, leave the state unchanged.
     */
    fun onTaskPush(data: InlineAITaskStatus) {
        Log.i(TAG, "onTaskPush()... taskId = ${data.unique_task_id}, status = " +
                "${data.task_status}, code = ${data.status_code}, content length = ${data.content?.length}")
        setState {
            // Each task is copied before its fields are set, so the task objects held by the
            // previous state are not changed.
            val mutableTask = it.tasks.map { task -> task.copy() }.toMutableList()

            if (data.unique_task_id != mutableTask.lastOrNull()?.taskId) {
                Log.w(
                    TAG,
                    "onTaskOutputUpdate with wrong taskId. taskId = " +
                            "${data.unique_task_id}, expected taskId = ${mutableTask.lastOrNull()?.taskId}"
                )
                return@setState it
            }
            if (it.status != InlineAIStatus.Writing) {
                Log.w(TAG, "onTaskOutputUpdate with wrong status. status = ${it.status}")
                return@setState it
            }

            val statusCode: Int = data.status_code.toInt()
            val task = mutableTask.lastOrNull() ?: return@setState it
            task.taskStatus = data.task_status
            task.messageId = data.ai_message_id

            // The prompt's callback receives the streamed content on processing, success and
            // tns_block; failed and time_out end the task as a cancellation.
            when (data.task_status) {
                "processing", "success" -> {
                    task.prompt.callback?.onContent(data.content)
                }

                "failed", "time_out" -> {
                    task.prompt.callback?.onError(
                        InlineAIError(
                            statusCode, InlineAIStrings.getInlineAIStateError(statusCode)
                        )
                    )
                    emitErrorCode(statusCode)
                    // Passes cancelled = true, so an empty last task with nothing before it closes
                    // the panel instead of returning to Waiting.
                    return@setState nextStateOnCancel(it, true)
                }

                "tns_block" -> {
                    task.prompt.callback?.onContent(data.content)
                }

                else -> {
                    Log.w(TAG, "onTaskPush unknown status: ${data.task_status}")
                    return@setState it
                }
            }

            // A processing push keeps the current status, which the guard above fixes as Writing;
            // success and tns_block move to Finished.
            val newStatus = if (data.task_status == "processing") {
                if (data.content.isEmpty()) it.status else InlineAIStatus.Writing
            } else {
                InlineAIStatus.Finished
            }

            mutableTask.lastOrNull()?.apply {
                content = data.content
                @Suppress("ReplaceWithOperatorAssignment")
                buttons = mutableListOf<OperateButton>().apply {
                    if (data.task_status != "processing"){
                        if (data.task_status == "tns_block") {
                            addAll(tnsBlockButtons)
                        } else {
                            addAll(task.prompt.callback?.buttons ?: listOf())
                        }
                    }
                }
            }
            return@setState it.copy(
                status = newStatus,
                tasks = mutableTask,
                templateMode = null
            )
        }
    }

    @Suppress("unused")
    private fun testState(state: InlineAIState, cancelled: Boolean): InlineAIState {
        return nextStateOnCancel(state, cancelled)
    }

    /**
     * Builds the state after a task ends early. An empty last task, one that never produced
     * content, is removed and its user input goes back to the input box. A task with content is
     * kept and marked finished. cancelType is 1 when cancelled is true and 2 when it is false.
     */
    fun nextStateOnCancel(
        oldState: InlineAIState,
        cancelled: Boolean
    ): InlineAIState {
        val mutableTask = oldState.tasks.map { it.copy() }.toMutableList()
        val last = mutableTask.lastOrNull()?.content
        return if (last.isNullOrEmpty()) {
            // Example: tasks [A with content "x", B with content ""] and cancelled false. B is
            // removed, A gets its buttons and cancelType 2, the status becomes Finished and the
            // input is B's user input.
            val userInput = mutableTask.removeLastOrNull()
            if (mutableTask.isEmpty()) {
                // With no task left, a cancellation caused by an error closes the panel; a user
                // cancel closes it only when there are no prompt groups to return to.
                if (cancelled) {
                    InlineAIState(status = InlineAIStatus.Closed)
                } else {
                    if (oldState.promptGroups.isEmpty()) {
                        InlineAIState(status = InlineAIStatus.Closed)
                    } else {
                        oldState.copy(
                            status = InlineAIStatus.Waiting,
                            tasks = mutableTask,
                            input = userInput?.userInput ?: InlineAIInput.TextInput(""),
                            templateMode = null
                        )
                    }
                }
            } else {
                val tasks = mutableTask
                tasks.lastOrNull()?.apply {
                    buttons = mutableListOf<OperateButton>().apply {
                        addAll(prompt.callback?.buttons ?: listOf())
                    }
                    cancelType = if (cancelled) 1 else 2
                }

                oldState.copy(
                    status = InlineAIStatus.Finished,
                    tasks = tasks,
                    input = userInput?.userInput ?: InlineAIInput.TextInput(""),
                    templateMode = null
                )
            }
        } else {
            mutableTask.lastOrNull()?.apply {
                buttons = mutableListOf<OperateButton>().apply {
                    addAll(prompt.callback?.buttons ?: listOf())
                }
                // The last task is kept as a partial answer, and the input is cleared because its
                // text already produced a result.
                cancelType = if (cancelled) 1 else 2
            }

            oldState.copy(
                status = InlineAIStatus.Finished,
                tasks = mutableTask,
                input = InlineAIInput.TextInput(""),
                templateMode = null
            )
        }
    }

    /**
     * Opens the panel in Waiting with the given prompt groups and leaves template mode.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun showPanel(promptGroups: List<PromptGroup2>) {
        Log.i(TAG, "showPanel()...")
        setState {
            it.copy(
                status = InlineAIStatus.Waiting,
                promptGroups = promptGroups,
                templateMode = false
            )
        }
    }

    /**
     * tryEmit does not suspend, so this can be called from inside a setState reducer.
     */
    fun emitErrorCode(errorCode: Int) {
        errorCodeFlow.tryEmit(errorCode)
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun fillTemplateList(templates: Templates) {
        Log.i(TAG, "fillTemplateList()...")
        setState {
            it.copy(
                input = InlineAIInput.TemplateInput(templates.templatePrefix,
                    templates.templateList.map { template ->
                        InlineAIInput.TemplateInput.Item(
                            key = template.key,
                            templateName = template.templateName,
                            placeholder = template.placeHolder,
                            userInput = template.defaultUserInput,
                        )
                    },
                    ""),
                templateMode = true
            )
        }
    }

    fun hidePanel() {
        Log.i(TAG, "hidePanel()...")
        setState {
            // The running task is cancelled on the server side before the panel closes, so it
            // stops sending pushes for a task the state no longer holds.
            if (it.status == InlineAIStatus.Writing) {
                InlineAIRustPbWrapper.cancelTask(
                    it.conversationId,
                    it.tasks.lastOrNull()?.taskId ?: ""
                )
            }
            if (it.status == InlineAIStatus.Closed) {
                it
            } else {
                // A fresh state is used, so closing drops all tasks, the conversation id and the
                // prompt groups.
                InlineAIState(status = InlineAIStatus.Closed)
            }
        }
    }

    /**
     * A new list is built on each read; its single exit button closes the panel through hidePanel.
     */
    val tnsBlockButtons: List<OperateButton>
        get() {
            return listOf(
                OperateButton(
                    id = "exit",
                    text = InlineAIStrings.getString(R.string.LarkCCM_Docs_MyAi_Quit_Button),
                    action = { _, _ ->
                        hidePanel()
                    }
                )
            )
        }

    @Suppress("MemberVisibilityCanBePrivate")
    fun startNewTask(prompt: AiPrompt, userInput: InlineAIInput?): String {
        Log.i(TAG, "startNewTask()... prompt text = ${prompt.text}")
        val callback = prompt.callback
        if (callback == null) {
            Log.e(TAG, "startNewTask, callback is null!")
            return ""
        }
        val taskId = InlineAIStrings.generateTaskId()
        setState {
            if (it.status == InlineAIStatus.Writing) {
                Log.w(TAG, "startNewTask()... status = ${it.status}")
                return@setState it
            }
            // The callback's context is stored with the task and also supplies the params for the
            // request.
            val inlineAIContext = callback.context
            val mutableTask = it.tasks.map { task -> task.copy() }.toMutableList()
            mutableTask.add(
                InlineAITask(
                    taskId,
                    userInput,
                    FeedBackChoice.Unselected,
                    "",
                    false,
                    prompt,
                    inlineAIContext,
                    null
                )
            )
            @Suppress("ReplaceWithOperatorAssignment")
            sendPromptInternal(
                conversationId = it.conversationId,
                taskId = taskId,
                prompt = prompt,
                userInput = userInput,
                context = inlineAIContext,
            )

            it.copy(
                status = InlineAIStatus.Writing,
                tasks = mutableTask,
                selectedIndex = mutableTask.lastIndex,
                input = InlineAIInput.TextInput(""),
                templateMode = false
            )
        }
        return taskId
    }

    /**
     * Chooses the request form from the prompt. An empty actionId sends the user's text as a
     * free-form prompt; otherwise it sends a quick action whose params are the context params
     * overlaid by the template items.
     */
    fun sendPromptInternal(
        conversationId: String,
        taskId: String,
        prompt: AiPrompt,
        userInput: InlineAIInput?,
        context: InlineAIContext
    ) {
        val scenario = this.scenario

        val promptParam = if (prompt.actionId.isEmpty()) {
            PromptParams.UserPromptParams(
                userPrompt = userInput?.inputText().orEmpty(),
                params = context.params
            )
        } else {
            val actionId = prompt.actionId
            // Template items are put after the context params, so an item whose key matches a
            // context param replaces that value.
            val inputs: MutableMap<String, String> = mutableMapOf<String, String>().apply {
                putAll(context.params)
                val templateInput = userInput as? InlineAIInput.TemplateInput
                if (templateInput != null) {
                    templateInput.items.forEach {
                        put(it.key, it.userInput)
                    }
                }
            }
            PromptParams.QuickActionParams(
                actionId = actionId,
                displayContent = userInput?.inputText() ?: prompt.text,
                params = inputs
            )
        }

        InlineAIRustPbWrapper.sendPrompt(
            type = scenario,
            conversationId = conversationId,
            taskId = taskId,
            promptParams = promptParam,
            callback = object : IGetDataCallback<InlineAICreateTaskResponse> {
                override fun onSuccess(data: InlineAICreateTaskResponse?) {
                    Log.i(TAG, "sendPrompt success, conversationId = ${data?.session_id}, taskId = ${data?.unique_task_id}")
                    withState { state ->
                        if (state.conversationId.isEmpty()) {
                            Log.i(TAG, "conversationId is empty, set conversationId to ${data?.session_id}")
                            state.conversationId = data?.session_id ?: ""
                        }
                    }
                }

                override fun onError(error: ErrorResult) {
                    Log.e(TAG, "sendPrompt error, taskId = $taskId, logId = ${error.logId}", error)
                    // The error is ignored unless the panel is still Writing this same task, so a
                    // late error cannot end a newer task.
                    setState {
                        if (it.status != InlineAIStatus.Writing) {
                            Log.w(TAG, "sendPrompt error with wrong status. status = ${it.status}")
                            return@setState it
                        }
                        if (it.currentTaskId != taskId) {
                            Log.w(TAG, "sendPrompt error with wrong taskId. taskId = $taskId, expected taskId = ${it.currentTaskId}")
                            return@setState it
                        }

                        emitErrorCode(error.code)
                        nextStateOnCancel(it, true)
                    }
                }
            }
        )
    }

    /**
     * Runs a sub-prompt, reusing an earlier finished result with the same actionId when one
     * exists. A Writing task is cancelled and its entry removed first.
     */
    fun startNewTaskForSubPrompt(prompt: AiPrompt) {
        Log.i(TAG, "startNewTaskForSubPrompt()...")
        setState {
            if (it.status == InlineAIStatus.Writing) {
                Log.i(TAG, "startNewTaskForSubPrompt()...Writing")
                InlineAIRustPbWrapper.cancelTask(it.conversationId, it.currentTaskId)
                it.tasks.removeLastOrNull()
            }
            val tasks = it.tasks
            val copy = tasks.map { task -> task.copy() }
            var matchIndex = -1
            var removed = 0
            // Scans a snapshot while removing from the live list; index - removed maps a snapshot
            // index to its current position. Example: [X(cancelType 1), Y(cancelType 0)], both
            // matching. X is removed, removed becomes 1, and Y's index 1 gives matchIndex 0. When
            // several tasks match, the last one wins.
            copy.forEachIndexed { index, inlineAITask ->
                if (TextUtils.equals(prompt.actionId, inlineAITask.prompt.actionId)) {
                    if (inlineAITask.cancelType != 0) {
                        tasks.removeAt(index - removed)
                        removed++
                    } else {
                        matchIndex = index - removed
                    }
                }
            }
            Log.i(TAG, "startNewTaskForSubPrompt()...matchIndex : $matchIndex")

            // A match is selected and shown as Finished. Otherwise a new task is started through
            // startNewTask, and this reducer's own result sets the status to Init.
            if (matchIndex > -1) {
                it.copy(
                    status = InlineAIStatus.Finished,
                    selectedIndex = matchIndex,
                )
            } else {
                startNewTask(prompt, null)
                it.copy(
                    status = InlineAIStatus.Init
                )
            }
        }
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun cancelCurrentTask() {
        Log.i(TAG, "cancelCurrentTask()...")
        setState {
            if (it.status != InlineAIStatus.Writing) {
                Log.w(TAG, "cancelCurrentTask with wrong status. status = ${it.status}")
                return@setState it
            }

            InlineAIRustPbWrapper.cancelTask(it.conversationId, it.currentTaskId)
            return@setState nextStateOnCancel(it, false)
        }
    }

    override fun defaultState() = InlineAIState()

    /**
     * Forwards each status change to onTaskPush. It is registered by init and removed by
     * onDestroy.
     */
    private val pushListener = object : InlineAIRustPbWrapper.TaskStatusListener {

        override fun onStatusChanged(data: InlineAITaskStatus) {
            onTaskPush(data)
        }

    }
}

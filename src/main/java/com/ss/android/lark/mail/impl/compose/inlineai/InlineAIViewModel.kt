/*
 * Runs the inline AI panel of the mail composer: it keeps one InlineAIState that is changed only
 * through setState and withState with builders on that state, fetches the quick action list once,
 * and holds back work that needs the list until the fetch ends. Opening a conversation registers
 * this object as an AI task watcher and hands a pending task to fetchQuickActionIfNeed, which runs
 * it at once or after the fetch callback has stored the list. Tasks start through startNewTask,
 * sendTaskRequest builds the request per quick action group and sends it, and both its reply and
 * later status pushes are folded into the state. init seeds the state first, and destroy, also
 * reached from onCleared, unregisters and drops any pending task.
 */
package com.ss.android.lark.mail.impl.compose.inlineai

import android.text.TextUtils

import androidx.lifecycle.viewModelScope

import com.bytedance.ee.util.common.CalendarPushFlows.ElementKey
import com.bytedance.lark.pb.email.client.v1.MailAICreateTaskResponse
import com.bytedance.lark.pb.email.client.v1.MailAITaskStatusPushResponse
import com.bytedance.lark.pb.email.client.v1.QuickAction
import com.google.gson.JsonObject
import com.norriren.arch.jack.JackViewModel
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.norriren.framework.thread.ThreadUtils
import com.norriren.rucket.coroutine.launch
import com.ss.android.lark.inline.ai.api.ui.Prompt
import com.ss.android.lark.log.Log
import com.ss.android.lark.mail.impl.MailManager
import com.ss.android.lark.mail.impl.compose.inlineai.entity.InlineAIContext
import com.ss.android.lark.mail.impl.compose.inlineai.entity.InlineAIMessage
import com.ss.android.lark.mail.impl.compose.inlineai.entity.InlineAIOptions
import com.ss.android.lark.mail.impl.compose.inlineai.entity.InlineAIState
import com.ss.android.lark.mail.impl.compose.inlineai.entity.InlineAITaskStatus
import com.ss.android.lark.mail.impl.compose.inlineai.helper.InlineAIHelper
import com.ss.android.lark.mail.impl.core.Watchers
import com.ss.android.lark.mail.impl.model.MailDataRepository
import com.ss.android.lark.mail.impl.service.watchers.rustwatchers.AiTaskStatusWatcher

class InlineAIViewModel : JackViewModel<InlineAIState>(), AiTaskStatusWatcher {
    /**
     * 获取Quick Action列表后决定任务是否要真实执行的callback，单独保存
     */
    private var taskToExecuteWithQuickAction: ElementKey<Boolean>? = null

    /**
     * quickAction是预先获取,用于提供Prompt内容
     */
    var quickActions: List<QuickAction> = emptyList()
        /**
         * The setter is private, so only the fetch callback replaces the list, always on the UI
         * thread.
         */
        private set

    /**
     * 返回初始State
     */
    override fun defaultState(): InlineAIState {
        // currentIndex -1 means no task is selected yet, and each call builds a new mutable task
        // list, so a reset never shares a list with the old state.
        return InlineAIState(
            task = InlineAITaskStatus.Stop,
            promptsDisplayText = "",
            displayText = "",
            currentIndex = -1,
            tasks = mutableListOf(),
            inlineAIContext = InlineAIContext("", true, "", 0, "", false, ""),
            conversationLoaded = false,
            controllerState = null,
            options = InlineAIOptions(false, 0),
            userInput = "")
    }

    /**
     * InlineAI的初始化函数
     */
    fun init() {
        // The state is seeded before anything reads it, and the quick action fetch that follows
        // has no pending task, so it only fills the list ahead of time.
        initialize { defaultState() }
        fetchQuickActionIfNeed(null)
        viewModelScope.launch { initializeTask() }
    }

    /**
     * if quickAction list is empty, start fetch
     * @param taskToExecute 请求成功后继续执行的任务, 如果需要
     */
    private fun fetchQuickActionIfNeed(taskToExecute: ElementKey<Boolean>?) {
        // The pending task field is read and written only inside UI thread posts like this one, in
        // destroy and in the fetch callback, so these steps never overlap.
        ThreadUtils.runOnUIThread() {
            val shouldFetch = quickActions.isEmpty()
            Log.i(TAG, "fetchQuickAction start, shouldFetch=$shouldFetch")
            // A fetch is in flight, so its pending task is replaced: only the newest caller runs
            // when the list arrives, and the task it replaces is dropped without running.
            if (taskToExecuteWithQuickAction != null) {
                Log.i(TAG, "fetchQuickAction already running")
                taskToExecuteWithQuickAction = taskToExecute
            } else if (shouldFetch) {
                Log.i(TAG, "fetchQuickAction start running")
                taskToExecuteWithQuickAction = taskToExecute
                MailDataRepository.getInstance().fetchQuickActions(
                    fetchQuickActionCallback(
                        this
                    )
                )
            } else {
                Log.i(TAG, "fetchQuickAction no need to run")
                // The list is already held, so the task runs at once with true inside this same UI
                // post, and no request is sent.
                taskToExecute?.accept(true)
            }
        }
    }

    /**
     * 不再监听task状态变化，并清除待执行的任务
     */
    fun destroy() {
        // The pending task is cleared after unregistering, so a fetch reply that arrives later
        // finds nothing to run, though it still stores the list.
        Watchers.unregister(this)
        // 清除taskToExecuteWithQuickAction
        ThreadUtils.runOnUIThread { taskToExecuteWithQuickAction = null }
    }

    /**
     * 将状态重置为初始State
     */
    fun reset() {
        // Only the panel state is reset; the fetched quick actions and any pending task stay as
        // they are.
        setState { defaultState() }
    }

    /// ---------- 界面交互  ----------

    /**
     * 为了处理键盘弹起状态
     */
    fun setKeyboardStatus(shouldKeyboardKeep: Boolean) {
        // keyboardState only logs the request and the current status.
        withState { keyboardState(shouldKeyboardKeep) }
    }

    /**
     * 更新当前state，并根据先前状态判断是否创建新的conversation
     * @param isNewChat 是否需要创建新的conversation
     */
    fun startNewConversation(inlineAIContext: InlineAIContext, isNewChat: Boolean) {
        // Registration comes before the fetch, so status pushes reach onAITaskStatusChange while
        // the conversation is being opened.
        Watchers.register(this)
        Log.i(TAG, "startNewConversation")
        //fetch完成后执行的动作
        val taskToExecute = ElementKey<Boolean> { success ->
            setState { conversationState(success, inlineAIContext, isNewChat) }
            // This runs after the state above has been set and only logs that the conversation is
            // ready.
            withState { conversationReadyState }
        }
        // The conversation state is set right away when the list is held, or after the fetch; a
        // failed fetch passes false into conversationState.
        fetchQuickActionIfNeed(taskToExecute)
    }

    /**
     * completion转生为conversation时调用
     */
    fun startNewConversationForCompletion(
        inlineAIContext: InlineAIContext,
        isNewChat: Boolean,
        currentSubject: String
    ) {
        Watchers.register(this)
        Log.i(TAG, "startNewConversationForCompletion")
        val taskToExecute = ElementKey<Boolean> { success ->
            withState {
                // completionState opens the conversation in completion mode and then puts
                // currentSubject into the user input.
                completionState(inlineAIContext, currentSubject, isNewChat, success)
            }
        }
        fetchQuickActionIfNeed(taskToExecute)
    }

    /**
     * 更新结束键
     */
    fun stopCurrentTask() {
        setState { stopTaskState }
    }

    /**
     * 发起新任务
     */
    fun startNewTask(command: QuickAction?, userInput: String, isSimpleRetry: Boolean) {
        // This view model is handed to the state builder so that it can call back into it;
        // isSimpleRetry is true only when the call comes from retryCurrentTask.
        setState { startTaskState(command, userInput, this@InlineAIViewModel, isSimpleRetry) }
    }

    /**
     * 发起完整的任务请求，包括发送请求，更新状态，并设置状态机将该任务内容填入显示输出
     */
    fun sendTaskRequest(
        currentTask: InlineAIMessage,
        context: InlineAIContext,
        userInput: String,
        buildInPageTranslate: Boolean
    ) {
        // The selected text passes through formatText before logging, and so does the pushed
        // content in onAITaskStatusChange.
        Log.i(TAG, "sendTaskRequest start, task=$currentTask, selected=${InlineAIHelper.formatText(context.selectedText)}")
        val selectedText = context.selectedText
        // Each group type picks its own request keys. For example, if the action's prefix text is
        // "X: " and the input is "X: hi", DRAFT_MAIL, TEMPLATE, DRAFT_REPLY_CUSTOM and the
        // fallback send "hi", and an input without that prefix is sent unchanged.
        val requestParam = when (currentTask.quickAction?.group_type) {
            // The task's own content wins, and the selection is sent only when that content is
            // null.
            QuickAction.GroupType.BASIC -> mapOf(
                "content" to (currentTask.content ?: selectedText)
            )
            QuickAction.GroupType.CHAT_INPUT -> mapOf(
                "select_mail_content" to selectedText,
                "instruction" to currentTask.userInput
            )
            QuickAction.GroupType.DRAFT_MAIL -> {
                mapOf(
                    "content" to currentTask.userInput
                        .removePrefix(
                            InlineAIHelper.getPrefixText(
                                currentTask.quickAction
                            )
                        )
                )
            }
            QuickAction.GroupType.CHANGE_TONE -> {
                mapOf("content" to currentTask.content)
            }
            QuickAction.GroupType.TEMPLATE -> {
                mapOf(
                    "content" to currentTask.userInput
                        .removePrefix(
                            InlineAIHelper.getPrefixText(
                                currentTask.quickAction
                            )
                        )
                )
            }
            QuickAction.GroupType.DRAFT_REPLY -> {
                // Only the quoted history is sent; user input is ignored for this group.
                mapOf("history_quote_content" to context.historyQuoteContent)
            }
            QuickAction.GroupType.DRAFT_REPLY_CUSTOM -> {
                mapOf(
                    "history_quote_content" to context.historyQuoteContent,
                    "user_completion" to currentTask.userInput
                        .removePrefix(InlineAIHelper.getPrefixText(currentTask.quickAction))
                )
            }
            // With no group type, the selection is wrapped as a JSON object with a "text" property
            // and sent as its string form, so Gson does the quoting and escaping.
            null -> {
                // group type为空时，取selection值
                val jsonObject = JsonObject().apply {
                    addProperty("text", context.selectedText)
                }
                mapOf("selected_text" to jsonObject.toString())
            }
            else -> {
                // Debug builds stop here with an exception, while release builds send the input
                // with the prefix removed.
                if (MailManager.getInstance().isDebug()) {
                    throw RuntimeException("UNCLASSIFIED should not send request")
                }
                mapOf(
                    "content" to currentTask.userInput
                        .removePrefix(InlineAIHelper.getPrefixText(currentTask.quickAction))
                )
            }
        }
        val promptsTask = currentTask.quickAction
        // The label sent is the quick action's name text, or the raw user input when the task has
        // no quick action.
        MailDataRepository.getInstance().createAITask(
            currentTask.seqId,
            currentTask.promptActionType,
            currentTask.quickActionId,
            requestParam,
            currentTask.userInput,
            userInput,
            promptsTask?.let { InlineAIHelper.getNameText(it) } ?: currentTask.userInput,
            object : IGetDataCallback<MailAICreateTaskResponse> {
                override fun onSuccess(result: MailAICreateTaskResponse?) {
                    Log.i(TAG, "sendTaskRequest success, sessionID=${result?.session_id}")
                    // The reply, which may be null, goes to the state builder unchanged.
                    setState { sendTaskSuccessState(result) }
                }

                override fun onError(error: ErrorResult) {
                    Log.e(TAG, "sendTaskRequest fail", error)
                    setState { sendTaskErrorState }
                }
            }
        )
        // This runs as soon as the request is issued, before any reply, and only logs the sent
        // task.
        withState { sendTaskState(currentTask, buildInPageTranslate) }
    }

    /**
     * 用户输入
     */
    fun setUserInputText(text: String) {
        setState { userInputState(text) }
    }

    /**
     * 设置任务like/dislike
     */
    fun toggleTaskFeedBack(isLike: Boolean) {
        // feedbackState sets the liked state through setState.
        withState { feedbackState(isLike) }
    }
    /// ---------- 其他  ----------

    /**
     * 应用选中的prompt
     */
    fun applyPrompt(prompt: Prompt) {
        withState {
            // The prompt is matched by the string form of the numeric action id; TextUtils.equals
            // also handles null. If the list is not fetched yet, nothing matches and
            // handleException runs.
            val action = quickActions.firstOrNull {
                TextUtils.equals(
                    it.id.toString(),
                    prompt.getId()
                )
            }
            if (action == null) {
                handleException("applyPrompt cannot find action, unexpected")
                return@withState
            }
            // Actions that need no extra text start a task at once with empty input, actions that
            // take user text open the template state, and all other group types are reported as
            // errors.
            when (action.group_type) {
                QuickAction.GroupType.BASIC,
                QuickAction.GroupType.CHANGE_TONE,
                QuickAction.GroupType.DRAFT_REPLY -> startNewTask(action, "", false)
                QuickAction.GroupType.DRAFT_REPLY_CUSTOM,
                QuickAction.GroupType.TEMPLATE -> applyTemplate(action)
                else -> handleException("applyPrompt shouldn't be invoked by DRAFT_MAIL or null, unexpected")
            }
        }
    }

    /**
     * 设置展开模板prompt的状态
     */
    fun applyTemplate(action: QuickAction) {
        setState { templateState(action) }
    }

    /**
     * 更新message
     */
    override fun onAITaskStatusChange(response: MailAITaskStatusPushResponse) {
        val currentTaskStatus = response.mail_ai_task_status
        // A push without task status is reported and ignored, so the state never sees a null
        // status.
        if (currentTaskStatus == null) {
            handleException("onAITaskStatusChange, found taskInfo null")
            return
        }
        Log.i(
            TAG,
            "onAITaskStatusChange, session_id=${currentTaskStatus.session_id}, seq_id=${currentTaskStatus.seq_id}, " +
                    "fullContent=${InlineAIHelper.formatText(currentTaskStatus.content)}, status=${currentTaskStatus.status?.name}"
        )
        setState { taskStatusState(currentTaskStatus, response) }
    }

    /**
     * 清理资源
     */
    override fun onCleared() {
        super.onCleared()
        destroy()
    }

    /**
     * 重新发起当前任务的请求
     */
    fun retryCurrentTask() {
        withState {
            // With no current task, debug builds throw and release builds return without starting
            // anything.
            val currentTask = it.currentTask ?: return@withState handleException("retryCurrentTask")
            startNewTask(currentTask.quickAction, currentTask.userInput, true)
        }
    }

    /**
     * 切换当前的任务
     */
    fun switchTask(shouldTasksIncrease: Boolean) {
        // The builder picks the next or previous task from the flag.
        setState { switchTaskState(shouldTasksIncrease) }
    }

    /**
     * 异常抛出
     */
    fun handleException(msg: String, e: Exception? = null) {
        Log.e(TAG, msg, e)
        // Every message is logged, but only debug builds throw; the passed exception goes to the
        // log and is not attached as the cause.
        val shouldThrow = MailManager.getInstance().isDebug()
        if (shouldThrow) {
            throw RuntimeException(msg)
        }
    }

    /**
     * Keeps the fetched quick actions, then runs the task that waited for them, with whether the
     * fetch succeeded.
     */
    private fun fetchQuickActionCallback(viewModel: InlineAIViewModel) = object : IGetDataCallback<List<QuickAction>> {
        override fun onSuccess(data: List<QuickAction>?) {
            ThreadUtils.runOnUIThread {
                // A null reply is stored as an empty list, so the next call that needs the list
                // fetches again, yet the pending task still gets true.
                viewModel.quickActions = data ?: emptyList()
                viewModel.runTaskWaitingForQuickActions(true)
            }
        }

        override fun onError(err: ErrorResult) {
            Log.e(TAG, "fetchQuickAction fail", err)
            // The list is left as it was and the pending task runs with false, so callers can
            // build a failed conversation state.
            ThreadUtils.runOnUIThread { viewModel.runTaskWaitingForQuickActions(false) }
        }
    }

    private fun runTaskWaitingForQuickActions(success: Boolean) {
        val task = taskToExecuteWithQuickAction
        // The field is cleared before the task runs, so a task that calls fetchQuickActionIfNeed
        // again is not taken for a fetch in flight.
        taskToExecuteWithQuickAction = null
        task?.accept(success)
    }

    /** A new panel starts with no conversation loaded. */
    private suspend fun initializeTask() {
        // This goes through the coroutine launched in init, after initialize has set the default
        // state.
        setState { copy(conversationLoaded = false) }
    }

    private fun InlineAIState.keyboardState(shouldKeyboardKeep: Boolean) {
        Log.i(TAG, "keyboardState, keep=$shouldKeyboardKeep, status=$status")
    }

    /**
     * Reading this property only logs the status and the size of the quick action list.
     */
    private val InlineAIState.conversationReadyState: Unit
        get() = Log.i(TAG, "conversation ready, status=$status, quickActions=${quickActions.size}")

    /** Opens the conversation in completion mode, with the editor's text in the input. */
    private fun InlineAIState.completionState(
        inlineAIContext: InlineAIContext,
        currentSubject: String,
        isNewChat: Boolean,
        success: Boolean
    ) {
        // The true argument marks completion mode, and copy overwrites the user input with the
        // current subject.
        setState { conversationState(success, inlineAIContext, isNewChat, true).copy(userInput = currentSubject) }
    }

    private fun InlineAIState.sendTaskState(currentTask: InlineAIMessage, buildInPageTranslate: Boolean) {
        Log.i(TAG, "task sent, seqId=${currentTask.seqId}, status=$status, translate=$buildInPageTranslate")
    }

    private fun InlineAIState.feedbackState(isLike: Boolean) {
        setState { likedState(isLike) }
    }

    companion object {
        /**
         * One tag is shared by every log line in this class and its fetch callback.
         */
        private const val TAG = "InlineAITracker_InlineAIViewModel"
    }
}

/** The quick actions fetched so far. */
fun InlineAIViewModel.getQuickActions(): List<QuickAction> = quickActions

package com.ss.android.lark.mail.impl.compose.inlineai.entity

import com.bytedance.lark.pb.email.client.v1.MailAICreateTaskResponse
import com.bytedance.lark.pb.email.client.v1.MailAITaskStatus
import com.bytedance.lark.pb.email.client.v1.MailAITaskStatusPushResponse
import com.bytedance.lark.pb.email.client.v1.QuickAction
import com.norriren.arch.jack.JackState
import com.ss.android.lark.mail.impl.compose.inlineai.InlineAIViewModel
import com.ss.android.lark.mail.impl.compose.inlineai.helper.InlineAIHelper

/**
 * The compose page's inline AI conversation: its status, its tasks and the one shown, the
 * editor's context, and what the user is typing. The functions named ...State give the state
 * after an event.
 */
data class InlineAIState(
    val task: InlineAITaskStatus,
    val promptsDisplayText: String,
    val displayText: String,
    val currentIndex: Int,
    val tasks: MutableList<InlineAIMessage>,
    val inlineAIContext: InlineAIContext,
    val conversationLoaded: Boolean,
    val controllerState: String?,
    val options: InlineAIOptions,
    val userInput: String
) : JackState {
    val status: InlineAITaskStatus
        get() = task

    val currentTask: InlineAIMessage?
        get() = tasks.getOrNull(currentIndex)

    /** The server's last step of the task shown. */
    val currentResult: MailAITaskStatus?
        get() = currentTask?.result

    val isCompletionMode: Boolean
        get() = options.isCompletionMode

    /** The text the panel shows with the status. */
    val message: String
        get() = displayText

    /** Leaving would drop an answer the AI gave. */
    val needQuitConfirm: Boolean
        get() = tasks.any { !it.result?.content.isNullOrEmpty() }

    val panelInfo: InlineAIOptions
        get() = options

    fun getPanel(): InlineAIOptions = options

    fun getSource(): InlineAIContext = inlineAIContext

    /** In completion mode the answer stands in the editor, so using it needs the editor's delta. */
    fun isHardSituation(): Boolean = isCompletionMode

    fun getTrackInfo(): Map<String, String> = mapOf(
        "session_id" to (currentTask?.sessionId ?: ""),
        "seq_id" to (currentTask?.seqId?.toString() ?: ""),
        "quick_action_id" to (currentTask?.quickActionId?.toString() ?: "")
    )

    /** The conversation opens on the context, with the quick actions if they loaded. */
    fun conversationState(success: Boolean, context: InlineAIContext, isNewChat: Boolean, completion: Boolean = false) = copy(
        task = if (success) InlineAITaskStatus.Init else InlineAITaskStatus.InitWithoutQuickActions,
        displayText = "",
        currentIndex = if (isNewChat) -1 else currentIndex,
        tasks = if (isNewChat) mutableListOf() else tasks,
        inlineAIContext = context,
        conversationLoaded = true,
        options = InlineAIOptions(completion, options.height),
        userInput = ""
    )

    val stopTaskState: InlineAIState
        get() = copy(task = InlineAITaskStatus.Stop)

    /**
     * A new task for the quick action (none: the user's text) works on the answer shown, if any;
     * it is sent to the server and becomes the task shown.
     */
    fun startTaskState(command: QuickAction?, userInput: String, viewModel: InlineAIViewModel, isSimpleRetry: Boolean): InlineAIState {
        val source = if (isSimpleRetry) currentTask?.content else currentResult?.content ?: currentTask?.content
        val newTask = InlineAIMessage((tasks.size + 1).toLong(), command, source, userInput)
        viewModel.sendTaskRequest(newTask, inlineAIContext, userInput, false)
        val name = command?.let { InlineAIHelper.getNameText(it) } ?: userInput
        return copy(
            task = InlineAITaskStatus.Running,
            promptsDisplayText = name,
            displayText = name,
            currentIndex = tasks.size,
            tasks = (tasks + newTask).toMutableList(),
            userInput = ""
        )
    }

    /** The server took the task: its steps come under the session it names. */
    fun sendTaskSuccessState(result: MailAICreateTaskResponse?): InlineAIState {
        val current = currentTask ?: return this
        return withTask(currentIndex, current.copy(sessionId = result?.session_id))
    }

    val sendTaskErrorState: InlineAIState
        get() = copy(task = InlineAITaskStatus.Fail)

    fun userInputState(text: String) = copy(userInput = text)

    /** The template's text goes into the input, for the user to fill in. */
    fun templateState(action: QuickAction) = copy(
        userInput = InlineAIHelper.getPrefixText(action),
        promptsDisplayText = InlineAIHelper.getNameText(action)
    )

    /**
     * A step of a task: the task with that step number (and session, once known) keeps it; the
     * status follows the task shown. Steps of other tasks change nothing.
     */
    fun taskStatusState(status: MailAITaskStatus, response: MailAITaskStatusPushResponse): InlineAIState {
        val index = tasks.indexOfFirst {
            it.seqId == status.seq_id && (it.sessionId == null || it.sessionId == status.session_id)
        }
        if (index < 0) return this
        val updated = withTask(index, tasks[index].copy(sessionId = status.session_id, result = status))
        if (index != currentIndex || task.isStopStatus()) return updated
        val next = when (status.status) {
            MailAITaskStatus.Status.PROCESSING -> InlineAITaskStatus.Running
            MailAITaskStatus.Status.SUCCESS -> InlineAITaskStatus.Success
            MailAITaskStatus.Status.FAILED -> InlineAITaskStatus.Fail
            MailAITaskStatus.Status.OFF_LINE -> InlineAITaskStatus.WrongClient
            else -> task
        }
        return updated.copy(task = next)
    }

    /** Shows the next or the previous task of the conversation. */
    fun switchTaskState(shouldTasksIncrease: Boolean): InlineAIState {
        val index = (currentIndex + if (shouldTasksIncrease) 1 else -1).coerceIn(0, maxOf(tasks.size - 1, 0))
        return if (tasks.isEmpty()) this else copy(currentIndex = index)
    }

    fun likedState(isLike: Boolean): InlineAIState {
        val current = currentTask ?: return this
        return withTask(currentIndex, current.copy(like = isLike))
    }

    private fun withTask(index: Int, message: InlineAIMessage) =
        copy(tasks = tasks.toMutableList().also { it[index] = message })
}

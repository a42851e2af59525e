package com.ss.android.lark.inline.ai.logic

import com.norriren.arch.jack.JackState
import com.ss.android.lark.inline.ai.api.PromptGroup2

/**
 * The inline AI panel's state: its status, the tasks sent in this session and the one shown, the
 * input, and the prompts offered. tasks, selectedIndex, input and templateMode are other names of
 * taskHistory, currentTaskIndex, userInput and isTemplateMode.
 */
class InlineAIState(
    val status: InlineAIStatus = InlineAIStatus.Init,
    val taskHistory: MutableList<InlineAITask> = ArrayList(),
    val currentTaskIndex: Int = -1,
    val userInput: InlineAIInput = InlineAIInput.TextInput(""),
    val isTemplateMode: Boolean? = false,
    val promptGroups: List<PromptGroup2> = emptyList(),
    var conversationId: String = ""
) : JackState {
    val tasks: MutableList<InlineAITask> get() = taskHistory
    val taskList: List<InlineAITask> get() = taskHistory
    val selectedIndex: Int get() = currentTaskIndex
    val input: InlineAIInput get() = userInput
    val templateMode: Boolean? get() = isTemplateMode

    fun copy(
        status: InlineAIStatus = this.status,
        taskHistory: MutableList<InlineAITask> = this.taskHistory,
        currentTaskIndex: Int = this.currentTaskIndex,
        userInput: InlineAIInput = this.userInput,
        isTemplateMode: Boolean? = this.isTemplateMode,
        promptGroups: List<PromptGroup2> = this.promptGroups,
        tasks: MutableList<InlineAITask> = taskHistory,
        selectedIndex: Int = currentTaskIndex,
        input: InlineAIInput = userInput,
        templateMode: Boolean? = isTemplateMode
    ): InlineAIState = InlineAIState(status, tasks, selectedIndex, input, templateMode, promptGroups, conversationId)

    /** The task whose answer is shown. */
    fun currentTask(): InlineAITask? = taskHistory.getOrNull(currentTaskIndex)

    fun currentTaskId(): String = currentTask()?.taskId ?: ""
}

val InlineAIState.currentTaskId: String
    get() = currentTaskId()

package com.ss.android.lark.inline.ai.logic

/** Reads an InlineAIState for the panel's reports and debug dialog. */
object InlineAIStateUtils {
    fun currentTask(state: InlineAIState): InlineAITask? = state.currentTask()

    fun toDebugString(state: InlineAIState): String =
        "status=${state.status}, conversationId=${state.conversationId}, currentTaskIndex=${state.currentTaskIndex}, " +
            "tasks=${state.taskHistory.map { "${it.taskId}:${it.taskStatus}:${it.aiMessageId}" }}"
}

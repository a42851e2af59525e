/*
 * One inline AI request, holding a generated task id, the prompt action, the user's input, a retry
 * counter, two EventContext snapshots, highlight flags and a nullable status. create() starts with
 * retryCount 0 and a fresh HighlightInfo.
 */
package com.ss.android.lark.calendar.impl.features.events.edit.feature.inlineai.entity

import com.bytedance.lark.pb.space.doc.v1.InlineAITaskStatus
import com.ss.android.lark.calendar.impl.features.events.edit.feature.inlineai.helper.TaskIdGenerator

class InlineAITask(
    // 任务id
    @JvmField
    val taskId: String,
    @JvmField
    val promptAction: PromptAction,
    // 用户输入内容
    @JvmField
    var userInput: InlineAiOperation,
    // 重试次数
    @JvmField
    var retryCount: Int,
    @JvmField
    val eventInfo: EventContext,
    @JvmField
    val highlightInfo: HighlightInfo = HighlightInfo(),
    @JvmField
    val contextInfo: EventContext
) {
    /**
     * This stays null until assigned, since no constructor argument sets it.
     */
    @JvmField
    var status: InlineAITaskStatus? = null

    /**
     * Returns true if any boolean flag is set or the attendee list is non-empty.
     */
    fun hasAnyHighlight(): Boolean {
        return highlightInfo.highlightSummary || highlightInfo.highlightStartTime ||
                highlightInfo.highlightEndTime || highlightInfo.highlightRecurrence ||
                highlightInfo.highlightResources || highlightInfo.highlightDescription ||
                highlightInfo.highlightAttendees.isNotEmpty() ||
                highlightInfo.highlightNotes
    }

    companion object {
        /**
         * The taskId comes from TaskIdGenerator, called with userId.
         */
        fun create(
            userId: String,
            promptType: PromptAction,
            userInput: InlineAiOperation,
            eventInfo: EventContext,
            contextInfo: EventContext
        ) = InlineAITask(
            taskId = TaskIdGenerator.genTaskId(userId),
            promptAction = promptType,
            userInput = userInput,
            retryCount = 0,
            eventInfo = eventInfo,
            contextInfo = contextInfo
        )
    }
}

package com.ss.android.lark.inline.ai.logic

import com.ss.android.lark.inline.ai.api.AiPrompt
import com.ss.android.lark.inline.ai.api.InlineAIContext
import com.ss.android.lark.inline.ai.api.OperateButton

/**
 * One prompt sent and its answer. cancelType: 0 while it ran to its end, 1 when it failed or
 * timed out, 2 when the user stopped it.
 */
data class InlineAITask(
    val taskId: String,
    val userInput: InlineAIInput?,
    var feedbackChoice: FeedBackChoice,
    var content: String,
    val isClickSend: Boolean,
    val prompt: AiPrompt,
    val context: InlineAIContext,
    var metaData: MutableMap<String, Any>?,
    var taskStatus: String? = null,
    var aiMessageId: String? = null,
    var operateButtons: List<OperateButton> = emptyList(),
    var cancelType: Int = 0
) {
    var messageId: String?
        get() = aiMessageId
        set(value) {
            aiMessageId = value
        }

    var buttons: List<OperateButton>
        get() = operateButtons
        set(value) {
            operateButtons = value
        }
}

/*
 * Turns a task's prompt action into prompt text and sends it with isNeedChange set to true,
 * choosing the text by the prompt type and the group type.
 */
package com.ss.android.lark.calendar.impl.features.events.edit.feature.inlineai

import com.ss.android.lark.calendar.impl.features.events.edit.feature.inlineai.entity.InlineAITask
import com.ss.android.lark.calendar.impl.features.events.edit.feature.inlineai.entity.InlineAiOperation
import com.ss.android.lark.calendar.impl.features.events.edit.feature.inlineai.entity.InlineAiResponse
import com.ss.android.lark.calendar.impl.features.events.edit.feature.inlineai.entity.PromptAction
import com.ss.android.lark.calendar.impl.features.events.edit.feature.inlineai.helper.TaskIdGenerator

// 按提示词类型组装 prompt 并发起请求。
internal suspend fun InlineAiViewModel.dispatchPromptAction(task: InlineAITask) {
    when (val promptAction = task.promptAction) {
        is PromptAction.GroupedPrompt -> {
            // Group type 2 builds the prompt from the user's input; any other group type sends the
            // grouped prompt's own text.
            if (promptAction.groupType == 2) {
                val userInput = task.userInput
                // Text input sends its text, then a space, then its formatted params; any other
                // input is turned into text by InlineAiResponse.
                val contentPrompt = if (userInput is InlineAiOperation.Text) {
                    "${userInput.text} ${TaskIdGenerator.formatParams(userInput.params)}"
                } else {
                    InlineAiResponse.toPromptText(task.userInput)
                }
                requestAiResponse(prompt = contentPrompt, isNeedChange = true)
            } else {
                requestAiResponse(prompt = promptAction.prompt.getText(), isNeedChange = true)
            }
        }
        // When there is no prompt action, the user input alone becomes the prompt.
        PromptAction.NoPromptAction -> {
            val contentPrompt = InlineAiResponse.toPromptText(task.userInput)
            requestAiResponse(prompt = contentPrompt, isNeedChange = true)
        }
    }
}

/*
 * Accepts a value of any type for sending, so callers do not need to check its type before
 * calling.
 */
package com.ss.android.lark.calendar.impl.features.events.edit.feature.inlineai

import com.ss.android.lark.calendar.impl.features.events.edit.feature.inlineai.helper.TaskIdGenerator
import com.ss.android.lark.inline.ai.api.ui.TextResultContentList

// 字符串作为 prompt 发起请求，文本结果列表直接处理，其余类型丢弃并记录。
internal suspend fun InlineAiViewModel.sendText(text: Any) {
    when (text) {
        is String -> {
            // isNeedChange is false here, unlike the prompt-action path, which passes true.
            requestAiResponse(prompt = text, isNeedChange = false)
        }
        is TextResultContentList -> {
            onTextResult(text)
        }
        else -> {
            discardCurrent()
            TaskIdGenerator.log("InlineAIViewModel-onClickSend-unknown text type")
        }
    }
}

package com.ss.android.lark.calendar.impl.features.events.edit.feature.inlineai.entity

/**
 * What MyAI is sent for a user's operation.
 */
object InlineAiResponse {
    fun toPromptText(operation: InlineAiOperation): String = when (operation) {
        is InlineAiOperation.Text -> operation.text
        is InlineAiOperation.PromptText -> operation.prompt
    }
}

package com.ss.android.lark.calendar.impl.features.events.edit.feature.inlineai.entity

/**
 * What the user asked MyAI: a text (with the parameters of a quick action), or a prompt.
 */
sealed class InlineAiOperation {
    class Text(val text: String, val params: Map<String, String> = emptyMap()) : InlineAiOperation()

    class PromptText(val prompt: String) : InlineAiOperation()
}

/*
 * Either no prompt, as a singleton, or a Prompt tagged with an integer group type that isGroupTwo
 * checks.
 */
package com.ss.android.lark.calendar.impl.features.events.edit.feature.inlineai.entity

import com.ss.android.lark.inline.ai.api.ui.Prompt

sealed interface PromptAction {
    object NoPromptAction : PromptAction

    class GroupedPrompt(
        @JvmField
        val groupType: Int,
        @JvmField
        val prompt: Prompt
    ) : PromptAction
}

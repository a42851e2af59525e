package com.ss.android.lark.inline.ai.api.asr

import com.ss.android.lark.inline.ai.api.AiPrompt
import com.ss.android.lark.inline.ai.api.PromptGroup2
import kotlinx.coroutines.flow.StateFlow

/** The inline AI for voice input: prompts that rewrite what was said. */
interface InlineAIAsrSdk {
    fun isShowing(): StateFlow<Boolean>

    suspend fun getPrompts(): List<PromptGroup2>?

    fun showPanel(prompt: AiPrompt?, provider: InlineAICallback, callback: InlineAIResultCallback)

    fun hidePanel()
}

/*
 * Exposes the voice-input inline AI through the InlineAIAsrSdk interface. It hands every call to
 * one InlineAIAsrController built from the given params and keeps no state of its own.
 */
package com.ss.android.lark.inline.ai.asr

import com.ss.android.lark.inline.ai.api.AiPrompt
import com.ss.android.lark.inline.ai.api.InlineAIParams
import com.ss.android.lark.inline.ai.api.PromptGroup2
import com.ss.android.lark.inline.ai.api.asr.InlineAIAsrSdk
import com.ss.android.lark.inline.ai.api.asr.InlineAICallback
import com.ss.android.lark.inline.ai.api.asr.InlineAIResultCallback
import kotlinx.coroutines.flow.StateFlow

/** The voice-input inline AI, through its controller. */
class InlineAIAsrSdkImpl(inlineAIParams: InlineAIParams) : InlineAIAsrSdk {
    /**
     * Made once per instance, so visibility, prompts and the panel all go through the same
     * controller and see each other's state.
     */
    private val controller = InlineAIAsrController(inlineAIParams)

    override fun isShowing(): StateFlow<Boolean> = controller.isShowing

    override suspend fun getPrompts(): List<PromptGroup2>? = controller.getPrompts()

    override fun showPanel(prompt: AiPrompt?, provider: InlineAICallback, callback: InlineAIResultCallback) =
        controller.showPanel(prompt, provider, callback)

    override fun hidePanel() = controller.hidePanel()
}

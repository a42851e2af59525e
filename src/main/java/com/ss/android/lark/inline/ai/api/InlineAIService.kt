package com.ss.android.lark.inline.ai.api

import com.ss.android.lark.inline.ai.api.asr.InlineAIAsrSdk
import com.ss.android.lark.inline.ai.api.ui.AIUiCallback
import com.ss.android.lark.inline.ai.api.ui.InlineAIConfig
import com.ss.android.lark.inline.ai.api.ui.InlineAIUISdk

/** Makes the inline AI's parts for a page, loaded as a service. */
interface InlineAIService {
    /** Runs prompts for a page that draws its own panel. */
    fun createSdk(inlineAIParams: InlineAIParams): InlineAISdk

    /** The prompts of voice input, with their own panel. */
    fun createAsrSdk(inlineAIParams: InlineAIParams): InlineAIAsrSdk

    /** A panel UI for the page, driven by the page through the returned SDK. */
    fun createUISdk(config: InlineAIConfig, callback: AIUiCallback): InlineAIUISdk
}

package com.ss.android.lark.inline.ai.api.asr

/** Gives the voice input's parameters (the recognized text...) to the prompt that runs. */
interface InlineAICallback {
    fun getExtraParams(): Map<String, String>
}

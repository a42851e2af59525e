package com.ss.android.lark.inline.ai.api.asr

/** Told when the user takes the AI's answer in place of the recognized text. */
interface InlineAIResultCallback {
    fun onReplace(content: String?)
}

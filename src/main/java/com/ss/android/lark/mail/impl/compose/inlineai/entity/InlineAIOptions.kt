package com.ss.android.lark.mail.impl.compose.inlineai.entity

/**
 * How the panel shows: whether the answer completes the editor's text in place (completion mode),
 * and the panel's height.
 */
class InlineAIOptions(val isCompletionMode: Boolean, height: Int) {
    var height: Int = height
        private set

    fun setHeight(height: Int) {
        this.height = height
    }
}

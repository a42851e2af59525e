package com.ss.android.lark.inline.ai.api.ui

/** A button under the inline AI's answer, such as insert or retry. */
class Operate(private val text: String, val type: String) {
    fun getText(): String = text
}

package com.ss.android.lark.inline.ai.api

/** A button under an answer; the action gets the button type and the answer's content. */
class OperateButton(val id: String, val text: String, val action: ((String, String?) -> Unit)?) {
    val type: String get() = id
}

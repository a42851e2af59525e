package com.ss.android.lark.keyboard.plugin.input.base

/** What an input panel edits. */
interface InputSupport {
    fun getSupportType(): InputSupportType

    companion object {
        /** Plain text input. */
        @JvmField
        val TEXT: InputSupport = object : InputSupport {
            override fun getSupportType() = InputSupportType.Text
        }
    }
}

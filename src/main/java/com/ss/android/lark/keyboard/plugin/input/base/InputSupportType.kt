package com.ss.android.lark.keyboard.plugin.input.base

/** What the input panel edits: plain text, or a post (rich text with a title). */
enum class InputSupportType(val tag: String) {
    Text("text"),
    Post("post")
}

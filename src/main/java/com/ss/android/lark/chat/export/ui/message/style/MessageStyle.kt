package com.ss.android.lark.chat.export.ui.message.style

/** The margins of a message's block, in dp. */
open class MessageStyle(
    var left: Float = 0f,
    var top: Float = 0f,
    var right: Float = 0f,
    var bottom: Float = 0f
)

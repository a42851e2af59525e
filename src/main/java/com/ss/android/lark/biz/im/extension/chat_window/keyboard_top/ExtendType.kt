package com.ss.android.lark.biz.im.extension.chat_window.keyboard_top

/** Who fills the bar above the chat keyboard. */
enum class ExtendType {
    AI
}

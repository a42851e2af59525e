package com.ss.android.lark.biz.im.api.extension.chat_window

/** The actions of a chat window's title bar that extensions may intercept. */
enum class TitleBarActionKey {
    BACK
}

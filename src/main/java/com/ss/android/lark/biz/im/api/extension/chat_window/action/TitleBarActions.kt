package com.ss.android.lark.biz.im.api.extension.chat_window.action

import com.ss.android.lark.biz.im.api.extension.chat_window.TitleBarActionKey

/** What a chat window's title bar tells its action callbacks. */
object TitleBarActions {
    /** The user did the action of key. */
    class ActionEvent(val key: TitleBarActionKey)
}

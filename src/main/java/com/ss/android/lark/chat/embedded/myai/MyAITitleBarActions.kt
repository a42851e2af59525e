package com.ss.android.lark.chat.embedded.myai

import com.ss.android.lark.biz.im.api.extension.chat_window.TitleBarActionKey

/** The title bar actions of the embedded My AI page. */
object MyAITitleBarActions {
    /** Asked before each title bar action; the embedded page leaves every action to the window. */
    class ActionInterceptor : com.ss.android.lark.biz.im.api.extension.chat_window.ActionInterceptor<TitleBarActionKey> {
        override fun getName(): String = "MyAITitleBarActions"

        override fun intercept(key: TitleBarActionKey): Boolean = false
    }
}

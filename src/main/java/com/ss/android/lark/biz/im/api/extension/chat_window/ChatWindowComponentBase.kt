package com.ss.android.lark.biz.im.api.extension.chat_window

/** A chat window's title bar component as extensions see it: shown or not, and its intercepted actions. */
interface ChatWindowComponentBase {
    fun isTitleBarVisible(): Boolean

    fun addActionInterceptor(interceptor: ActionInterceptor<TitleBarActionKey>)

    fun removeActionInterceptor(interceptor: ActionInterceptor<TitleBarActionKey>)
}

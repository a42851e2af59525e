package com.ss.android.lark.biz.im.api.extension.chat_window

/** Holds back what the chat window's message list is asked to do while [intercept] says so. */
interface MessageFilter<T> {
    fun getIdentifier(): String

    /** True to hold back param. */
    fun intercept(param: T): Boolean
}

package com.ss.android.lark.biz.im.api.extension.chat_window

/** Asked before a chat window does the action of key K; true when it took the action over. */
interface ActionInterceptor<K> {
    fun getName(): String

    fun intercept(key: K): Boolean
}

package com.ss.android.lark.chat.chatwindow.chat.v2.component

import android.content.Context

/** A chat window as its components and plugins see it: its context and its components by type. */
open class ChatApp(private val context: Context) {
    private val components = LinkedHashMap<Class<*>, Any>()

    fun getContext(): Context = context

    fun <T> registerComponent(type: Class<T>, component: T & Any) {
        components[type] = component
    }

    fun <T> getComponent(type: Class<T>): T? = type.cast(components[type] ?: components.values.firstOrNull { type.isInstance(it) })
}

package com.ss.android.lark.biz.im.extension.chat_window.banner

import android.view.View
import android.view.ViewGroup

/**
 * A banner that a chat window may show above its messages, known by its id: it makes its view
 * and binds data (of type T, or none) to it.
 */
interface BannerItem<T> {
    fun getId(): Int

    fun createView(parent: ViewGroup): View

    fun bind(view: View, data: T?)
}

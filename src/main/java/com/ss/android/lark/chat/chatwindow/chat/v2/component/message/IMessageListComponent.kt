package com.ss.android.lark.chat.chatwindow.chat.v2.component.message

import com.ss.android.lark.framework.larkwidget.WidgetComponent

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.lark.chat.model.ChatMessage

/** The chat window's message list: its messages in order, its views, and the banner above it. */
interface IMessageListComponent : WidgetComponent {
    fun getMessages(): List<ChatMessage<*>>

    fun getContentView(): View?

    fun getRecyclerView(): RecyclerView?

    fun onBannerVisibilityChanged()

    fun onBannerHeightChanged(height: Int)
}

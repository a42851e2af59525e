package com.ss.android.lark.chat.chatwindow.chat.v2.component.message

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.lark.chat.model.ChatMessage

/** The chat window's message list: its messages in order, its views, and the banner above it. */
interface IMessageListComponent {
    fun getMessages(): List<ChatMessage<*>>

    fun getContentView(): View?

    fun getRecyclerView(): RecyclerView?

    fun onBannerVisibilityChanged()

    fun onBannerHeightChanged(height: Int)
}

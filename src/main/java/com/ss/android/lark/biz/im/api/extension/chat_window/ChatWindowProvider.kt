package com.ss.android.lark.biz.im.api.extension.chat_window

/** Hands a chat window the extensions it takes in, new ones for each window. */
interface ChatWindowProvider {
    fun provideExtensions(): List<ChatWindowExtension>
}

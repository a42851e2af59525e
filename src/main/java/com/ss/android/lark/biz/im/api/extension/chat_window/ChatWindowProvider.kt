package com.ss.android.lark.biz.im.api.extension.chat_window

/** Provides the extensions of each chat window it is asked for. */
interface ChatWindowProvider {
    fun provideExtensions(): List<ChatWindowExtension>
}

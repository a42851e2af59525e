/*
 * Supplies the chat-window extension list, which holds a new MyAiMainChatExtension on each
 * provideExtensions call.
 */
package com.ss.android.lark.myai.chat

import com.ss.android.lark.biz.im.api.extension.chat_window.ChatWindowProvider

class MyAiChatExtensionProvider: ChatWindowProvider {
    override fun provideExtensions(): List<MyAiMainChatExtension> {
        return listOf(MyAiMainChatExtension())
    }
}

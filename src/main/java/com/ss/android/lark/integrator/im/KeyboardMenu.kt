package com.ss.android.lark.integrator.im

import com.ss.android.lark.biz.im.api.extension.chat_window.ChatWindowExtension
import com.ss.android.lark.biz.im.api.extension.chat_window.ChatWindowProvider

/** Gives each chat window the meeting module's extensions: the secret-chat one. */
class KeyboardMenu : ChatWindowProvider {
    override fun provideExtensions(): List<ChatWindowExtension> = listOf(VideoChatSecretChatWindowExtension())
}

package com.ss.android.lark.biz.im.api.extension.embedded

import android.os.Bundle
import com.ss.android.lark.biz.im.api.ChatComponentConfig
import com.ss.android.lark.biz.im.api.extension.chat_window.ChatWindowOpenViewModel
import com.ss.android.lark.biz.im.api.extension.keyboard.KeyboardExtension

/** What an embedded chat page's kind (say My AI) adds to the page: its chat, pieces and keyboard. */
interface EmbeddedChatExtension {
    fun onCreate() {}

    fun onDestroy() {}

    fun chatBundle(): Bundle

    fun chatWindowOpenViewModel(): ChatWindowOpenViewModel

    fun configureChatComponents(builder: ChatComponentConfig.Builder) {}

    fun configureKeyboard(builder: KeyboardExtension.Builder) {}
}

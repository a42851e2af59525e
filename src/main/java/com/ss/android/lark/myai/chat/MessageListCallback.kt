/*
 * When the message list reports ready, registers the extension's cached AiMessageExtension in the
 * list's registry. This is the same instance already passed in through getExtensionMap.
 */
package com.ss.android.lark.myai.chat

import com.ss.android.lark.biz.im.api.extension.chat_window.ChatWindowListener
import com.ss.android.lark.biz.im.api.message.extension.AiMessageExtension

internal class MessageListCallback(
    private val messageList: ChatWindowListener,
    private val extension: AiChatWindowExtension
) : ChatWindowListener.Callback {
    override fun onReady() {
        messageList.getExtensionRegistry()
            .register(
                AiMessageExtension::class.java,
                extension.getOrCreateMessageExtension()
            )
    }
}

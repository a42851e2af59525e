package com.ss.android.lark.myai

import com.ss.android.lark.biz.im.api.extension.ImExtension
import com.ss.android.lark.biz.im.api.extension.ImExtensionType
import com.ss.android.lark.myai.chat.MyAiChatExtensionProvider
import com.ss.android.lark.myai.chat.MyAiMessageActionInterceptor

/** The My AI module's IM extensions: the message menu's interceptor of AI chats and the My AI chat window's extension. */
class MyAIImExtension : ImExtension {
    override fun getExtensions(type: ImExtensionType): List<Any> = when (type) {
        ImExtensionType.MESSAGE_ACTION_INTERCEPTOR -> listOf(MyAiMessageActionInterceptor())
        ImExtensionType.CHAT_WINDOW_PROVIDER -> listOf(MyAiChatExtensionProvider())
        else -> emptyList()
    }
}

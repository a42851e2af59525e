package com.ss.android.lark.chat.embedded.myai

import com.ss.android.lark.biz.im.api.extension.chat_window.ChatWindow
import com.ss.android.lark.chat.chatwindow.biz.component.keyboard.ChatMessageSender
import com.ss.android.lark.chat.chatwindow.biz.component.messagelist.MessageListComponent
import com.ss.android.lark.chat.entity.message.MessageParams
import com.ss.android.lark.framework.larkwidget.Widget

/**
 * The embedded My AI page's message sender: the page's messages go into its chat mode's chat, in the
 * chat mode's thread once it is known; a sent one shows in the page's message list as the chat mode's.
 * Once created it is the sender the page's widgets find.
 */
class MyAIMessageSenderComponent(val viewModel: MyAIChatViewModel) : Widget(), ChatWindow.MessageSender {
    private val sender = ChatMessageSender(viewModel.params.chatId()) { message ->
        message.aiChatModeId = viewModel.params.aiChatModeId()
        host?.getRegistry()?.findService(MessageListComponent::class.java)?.add(message)
    }

    override fun onCreate() {
        super.onCreate()
        host?.getRegistry()?.registerService(ChatWindow.MessageSender::class.java, this)
    }

    override fun send(params: MessageParams.Builder<*, *>) {
        viewModel.threadState.current()?.let { params.threadId(it.id) }
        sender.send(params)
    }
}

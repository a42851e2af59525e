package com.ss.android.lark.chat.embedded.myai

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.ss.android.lark.biz.im.api.MessageBinder
import com.ss.android.lark.biz.im.api.WarningProvider
import com.ss.android.lark.biz.im.api.action.MessageActionHandlerRegistry
import com.ss.android.lark.biz.im.api.action.UrlActionHandler
import com.ss.android.lark.biz.im.api.extension.chat_window.ChatInitParams
import com.ss.android.lark.biz.im.api.extension.chat_window.ChatWindow
import com.ss.android.lark.chat.chatwindow.biz.component.messagelist.MessageListComponent
import com.ss.android.lark.chat.chatwindow.biz.plugin.core.BasePlugin2
import com.ss.android.lark.chat.chatwindow.chat.model.ChatDataStore
import com.ss.android.lark.chat.chatwindow.chat.v2.component.ChatApp
import com.ss.android.lark.chatwindow.entity.InitChat
import com.ss.android.lark.chatwindow.model.init.ChatWindowData
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.myai.export.MyAIChatParams

/**
 * The embedded My AI page's image card cells: a link tapped in a card goes to the page's url
 * handler, from the handlers it was bound to.
 */
class LarkImageCardMsgHandler(val activity: Activity, val viewModel: MyAIChatViewModel) {
    private var handlers: MessageActionHandlerRegistry? = null

    fun bindHandlers(registry: MessageActionHandlerRegistry) {
        handlers = registry
    }

    /** true when the page's url handler took the link. */
    fun onLinkClick(messageId: String, url: String): Boolean =
        handlers?.get(UrlActionHandler::class.java)?.handleUrl(messageId, url) == true
}

/**
 * The warning an embedded My AI page shows while it keeps its own extensions (the card switch is
 * off): an action on its messages held back while the AI is answering waits for the answer.
 */
class SwitchCardWarningExtension(val activity: Activity, val params: MyAIChatParams) : WarningProvider {
    override fun warning(): String = activity.getString(R.string.MyAI_IM_GeneratingResponseSelectLater_Toast)
}

/** Binds the embedded My AI page's messages to its thread: the thread's root message heads them. */
class LarkMyAIMessageBinder(val viewModel: MyAIChatViewModel) : MessageBinder {
    override fun bind(store: ChatDataStore) {
        store.addHook(MyAIThreadMessageHook(store, viewModel))
    }
}

/**
 * The plugin of the embedded My AI page for one chat: once the page has its chat, My AI's window
 * extension is set up on the page's window and follows the page's lifecycle; the page's messages are
 * synced again as the chat mode's thread becomes known (its loads are scoped to it).
 */
class MyAIChatPlugin(val initChat: InitChat, val viewModel: MyAIChatViewModel) : BasePlugin2() {
    private var extension: MyAIEmbeddedChatWindowExtension? = null

    override fun doInit(chatApp: ChatApp, initData: ChatWindowData) {
        val chatWindow = chatApp.getComponent(ChatWindow::class.java) ?: return
        val initParams = chatApp.getComponent(ChatInitParams::class.java) ?: return
        val page = chatApp.getComponent(LifecycleOwner::class.java) ?: return
        val extension = MyAIEmbeddedChatWindowExtension(viewModel)
        this.extension = extension
        extension.init(chatWindow, initParams)
        page.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) = extension.onStart()

            override fun onResume(owner: LifecycleOwner) = extension.onResume()

            override fun onPause(owner: LifecycleOwner) = extension.onPause()

            override fun onStop(owner: LifecycleOwner) = extension.onStop()
        })
        val messageList = chatApp.getComponent(MessageListComponent::class.java) ?: return
        viewModel.threadState.observe(page) { messageList.sync() }
    }

    override fun onDestroy() {
        extension?.onDestroy()
        super.onDestroy()
    }
}

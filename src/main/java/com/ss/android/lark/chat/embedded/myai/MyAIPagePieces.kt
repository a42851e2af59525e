package com.ss.android.lark.chat.embedded.myai

import android.app.Activity
import com.ss.android.lark.biz.im.api.action.MessageActionHandlerRegistry
import com.ss.android.lark.biz.im.api.action.UrlActionHandler
import com.ss.android.lark.chatwindow.entity.InitChat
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

/** The warning an embedded My AI page shows when its card switches. */
class SwitchCardWarningExtension(val activity: Activity, val params: MyAIChatParams)

/** Binds the embedded My AI page's messages to their cells. */
class LarkMyAIMessageBinder(val viewModel: MyAIChatViewModel)

/** The plugin of the embedded My AI page for one chat. */
class MyAIChatPlugin(val initChat: InitChat, val viewModel: MyAIChatViewModel)

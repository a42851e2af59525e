package com.ss.android.lark.integrator.im

import com.ss.android.lark.biz.im.api.extension.chat_window.ChatInitParams
import com.ss.android.lark.biz.im.api.extension.chat_window.ChatWindow
import com.ss.android.lark.biz.im.api.extension.chat_window.ChatWindowExtension

/** A chat window extension of the meeting module: keeps the window it joined; named by its class. */
abstract class BaseChatWindowExtension : ChatWindowExtension {
    protected var chatWindow: ChatWindow? = null
    protected var initParams: ChatInitParams? = null

    override fun init(chatWindow: ChatWindow, initParams: ChatInitParams) {
        this.chatWindow = chatWindow
        this.initParams = initParams
    }

    open fun getExtensionName(): String = javaClass.simpleName
}

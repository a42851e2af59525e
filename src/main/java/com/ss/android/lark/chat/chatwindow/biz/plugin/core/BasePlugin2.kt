package com.ss.android.lark.chat.chatwindow.biz.plugin.core

import com.ss.android.lark.chat.chatwindow.chat.v2.component.ChatApp
import com.ss.android.lark.chatwindow.model.init.ChatWindowData

/**
 * A plugin of the chat window: created with the window (onCreate), started once its data is
 * loaded (doInit, only when enabled), destroyed with it.
 */
abstract class BasePlugin2 {
    var chatApp: ChatApp? = null
        private set

    open fun onCreate(chatApp: ChatApp, initData: ChatWindowData) {
        this.chatApp = chatApp
    }

    open fun isEnabled(): Boolean = true

    open fun doInit(chatApp: ChatApp, initData: ChatWindowData) {
    }

    open fun onDestroy() {
        chatApp = null
    }
}

package com.ss.android.lark.chat.chatwindow.biz.plugin.core

import com.ss.android.lark.chatwindow.entity.InitChat

/** Makes a chat page's plugin for its chat. */
interface ChatPluginFactory {
    fun createPlugin(initChat: InitChat): BasePlugin2
}

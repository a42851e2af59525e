package com.ss.android.lark.chat.chatwindow.chat.v2.component.tab.v2

import com.ss.android.lark.biz.im.api.extension.chat_window.ChatWindowTabExtension
import com.ss.android.lark.chat.entity.chat.ChatTab

/** Finds the extension that handles a kind of chat tab; null when none does. */
interface TabComponentProvider {
    fun extensionFor(type: ChatTab.ChatTabType): ChatWindowTabExtension?
}

package com.ss.android.lark.chat.chatwindow.chat.v2.component.tab

import com.ss.android.lark.chat.entity.chat.ChatTab

/** The kinds of chat tab that this app supports, in the order the tab manager lists their actions. */
object ChatTabConfig {
    @JvmStatic
    fun supportedTypes(): List<ChatTab.ChatTabType> =
        listOf(ChatTab.ChatTabType.MESSAGE, ChatTab.ChatTabType.DOC, ChatTab.ChatTabType.URL)
}

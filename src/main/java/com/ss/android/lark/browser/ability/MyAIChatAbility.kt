package com.ss.android.lark.browser.ability

/** A page's ability to chat with My AI: it asks for the chat (its id and mode id) to open. */
interface MyAIChatAbility {
    fun requestAIChatInfo(callback: (aiChatId: String, aiChatModeId: String) -> Unit)
}

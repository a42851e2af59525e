package com.ss.android.lark.tab.service

/** Tells listeners when a chat's tab extras (pin count, chat status) change. */
interface ChatTabExtraPushApi {
    fun addListener(listener: ChatTabExtraPush.ChatTabExtraListenerBase?)

    fun removeListener(listener: ChatTabExtraPush.ChatTabExtraListenerBase?)
}

package com.ss.android.lark.chat.chatwindow.chat.v2.push

/** Finds the push container of the window an object is shown in. */
object ChatPushContainerProvider {
    /** The object itself when it is one, else the app-wide container. */
    @JvmStatic
    fun from(owner: Any?): ChatPushContainer = owner as? ChatPushContainer ?: DefaultChatPushContainer
}

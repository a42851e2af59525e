package com.ss.android.lark.chat.chatwindow.chat.v2.push

/** The pushes a chat page follows when it has no chat window of its own: the app-wide container's. */
object DefaultPushHandler {
    val container: ChatPushContainer get() = DefaultChatPushContainer
}

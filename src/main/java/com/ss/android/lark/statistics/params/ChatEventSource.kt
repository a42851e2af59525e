package com.ss.android.lark.statistics.params

/** Where in the app a chat event came from. */
enum class ChatEventSource(val value: String) {
    CHAT_WINDOW("chat_window")
}

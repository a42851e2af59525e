package com.ss.android.lark.biz.im.api.extension.chat_window

/** The callbacks of a chat window's components. */
interface ChatWindowCallbacks {
    /** Told when the window has its chat's data. */
    interface ChatWindowCallback : ChatWindowAction {
        fun onReady()
    }
}

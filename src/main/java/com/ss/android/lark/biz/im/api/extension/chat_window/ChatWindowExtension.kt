package com.ss.android.lark.biz.im.api.extension.chat_window

/** An extension that joins a chat window; it is named for the logs. */
interface ChatWindowExtension {
    fun getExtensionName(): String = javaClass.simpleName
}

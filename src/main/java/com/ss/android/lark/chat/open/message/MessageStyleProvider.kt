package com.ss.android.lark.chat.open.message

import com.ss.android.lark.chat.export.ui.message.style.MessageStyle
import com.ss.android.lark.chat.export.vo.ChatContentVo
import com.ss.android.lark.chat.model.ChatMessage

/** The margins a message type gives its blocks; null keeps the default ones. */
interface MessageStyleProvider<T : ChatContentVo<*>> {
    fun getStyle(message: ChatMessage<*>): MessageStyle?
}

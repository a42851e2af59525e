package com.ss.android.lark.chat.open.message

import com.ss.android.lark.chat.export.vo.ChatContentVo
import com.ss.android.lark.chat.model.ChatMessage

/** What a message type shows above its bubble; null shows nothing. */
interface MessageTopRegionProvider<T : ChatContentVo<*>> {
    fun getTopRegionText(message: ChatMessage<*>): CharSequence?
}

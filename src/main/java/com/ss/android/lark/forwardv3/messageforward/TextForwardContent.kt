package com.ss.android.lark.forwardv3.messageforward

import com.ss.android.lark.biz.im.api.TextMessageParams
import com.ss.android.lark.chat.entity.message.MessageParams
import com.ss.android.lark.widget.richtext.RichTextCreator

/** Text shared into chats: sent as a new text message to each target. */
class TextForwardContent(val text: String) : ForwardContent() {
    override suspend fun loadMessageParams(): List<MessageParams.Builder<*, *>> =
        listOf(TextMessageParams.builder().richText(RichTextCreator.fromPlainText(text)))
}

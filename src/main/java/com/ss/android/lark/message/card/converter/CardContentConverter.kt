package com.ss.android.lark.message.card.converter

import com.bytedance.lark.pb.basic.v1.CardContent

/** Turns the server's card content into the IM module's. */
object CardContentConverter {
    @JvmStatic
    fun convert(content: CardContent?): com.ss.android.lark.chat.entity.message.content.CardContent? {
        content ?: return null
        return com.ss.android.lark.chat.entity.message.content.CardContent().apply { dslJsonString = content.json_body }
    }
}

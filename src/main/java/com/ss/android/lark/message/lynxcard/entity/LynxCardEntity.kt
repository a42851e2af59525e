package com.ss.android.lark.message.lynxcard.entity

import com.ss.android.lark.chat.entity.message.content.CardContent
import com.ss.android.lark.chat.export.vo.ChatContentVo

/** The view object of a card message drawn by Lynx: its content and its translation state (3: translated). */
class LynxCardEntity(content: CardContent?) : ChatContentVo<CardContent?>(content) {
    var translateStatus: Int = 0

    val cardContent: CardContent? get() = content
}

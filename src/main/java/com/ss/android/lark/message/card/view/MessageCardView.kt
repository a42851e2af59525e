package com.ss.android.lark.message.card.view

import com.ss.android.lark.chat.entity.message.content.CardContent
import com.ss.android.lark.chat.export.vo.ChatContentVo

/** The view object of a card message drawn natively (not by Lynx). */
class MessageCardView(content: CardContent?) : ChatContentVo<CardContent?>(content)

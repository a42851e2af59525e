package com.ss.android.lark.chat.base.view.vo.message

/** The content view objects under the names the menu actions give them. */
typealias StickerContentVO = StickerMessageVO

typealias MediaContentVO = MediaMessageVO

typealias AudioContentVO = AudioMessageItem

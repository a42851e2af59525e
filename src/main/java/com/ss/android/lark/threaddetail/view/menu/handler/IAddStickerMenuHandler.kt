package com.ss.android.lark.threaddetail.view.menu.handler

/** The thread pages' handling of a message menu action. */
interface IAddStickerMenuHandler {
    fun addSticker(message: com.ss.android.lark.chat.vo.AbsMessageVO<com.ss.android.lark.chat.base.view.vo.message.StickerContentVO>)
}

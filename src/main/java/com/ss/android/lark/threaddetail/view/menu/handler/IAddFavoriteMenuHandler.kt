package com.ss.android.lark.threaddetail.view.menu.handler

/** The thread pages' handling of a message menu action. */
interface IAddFavoriteMenuHandler {
    fun addFavorite(message: com.ss.android.lark.chat.vo.ChatMessageVO<*>)
}

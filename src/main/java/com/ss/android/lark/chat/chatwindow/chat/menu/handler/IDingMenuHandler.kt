package com.ss.android.lark.chat.chatwindow.chat.menu.handler

/** A page that handles buzzing (ding) a message itself. */
interface IDingMenuHandler {
    fun handleDing(dingData: Any?)
}

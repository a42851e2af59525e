package com.ss.android.lark.chat.chatwindow.chat.menu.handler

/** A page that forwards messages in its own way. */
interface IForwardMenuHandler {
    fun onForward(forwardData: Any?)
}

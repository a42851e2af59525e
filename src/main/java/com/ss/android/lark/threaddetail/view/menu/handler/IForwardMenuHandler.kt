package com.ss.android.lark.threaddetail.view.menu.handler

/** The thread pages' handling of a message menu action. */
interface IForwardMenuHandler {
    fun forward(messageId: String?, position: Int)
}

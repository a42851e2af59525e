package com.ss.android.lark.threaddetail.view.menu.handler

import android.content.Context
import com.ss.android.lark.chat.chatwindow.chat.menu.handler.ChatMenuHandler
import com.ss.android.lark.chat.export.vo.ChatContentVo
import com.ss.android.lark.chat.vo.AbsMessageVO

/** The thread pages' copying of a message: its text goes to the clipboard. */
class ThreadMenuView(context: Context) {
    private val handler = ChatMenuHandler(context)

    fun bind(message: AbsMessageVO<out ChatContentVo<*>>) {
        handler.handle(message)
    }
}

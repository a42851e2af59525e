package com.ss.android.lark.threaddetail.view.menu.handler

/** The thread pages' handling of a message menu action. */
interface IRecallMenuHandler {
    fun handleRecall(message: com.ss.android.lark.chat.vo.ChatMessageVO<out com.ss.android.lark.chat.export.vo.ChatContentVo<*>>)
}

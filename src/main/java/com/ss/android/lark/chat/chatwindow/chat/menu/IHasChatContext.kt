package com.ss.android.lark.chat.chatwindow.chat.menu

import com.ss.android.lark.chat.chatwindow.biz.component.messagelist.render.cell.MessageCell

/** A menu context that knows the chat window it was opened in. */
interface IHasChatContext {
    val chatContext: MessageCell
}

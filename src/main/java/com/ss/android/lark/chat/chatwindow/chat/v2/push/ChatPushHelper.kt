package com.ss.android.lark.chat.chatwindow.chat.v2.push

import com.ss.android.lark.chat.chatwindow.biz.component.messagelist.render.cell.MessageCell
import com.ss.android.lark.chat.entity.chat.Chat

/** Gets the chat of a message cell for the window's push handling. */
object ChatPushHelper {
    /** The chat a cell's message belongs to. */
    class ChatRef(val chat: Chat?)

    @JvmStatic
    fun toChat(cell: MessageCell): ChatRef = ChatRef(cell.getChat())
}

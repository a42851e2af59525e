package com.ss.android.lark.biz.im.api.extension.cell

import com.ss.android.lark.chat.export.ui.message.MessageCell

/** The message cells a plugin adds to the message list, quotes, threads and the input area. */
interface ChatCellProvider {
    fun getMessageCells(): List<MessageCell<*, *, *>>

    fun getQuoteCells(): List<MessageCell<*, *, *>>

    fun getThreadCells(): List<MessageCell<*, *, *>>

    fun getInputCells(): List<ChatCellInfo>
}

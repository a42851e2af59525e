/*
 * Builds ThreadReplyStubBlock instances that share one message cell and one non-null style
 * provider, and reports the container resource id the thread reply stub block is associated with.
 */
package com.ss.android.lark.chat.chatwindow.biz.component.messagelist.render.block.factory

import com.ss.android.lark.chat.chatwindow.biz.component.messagelist.render.block.threadreply.ThreadReplyStubBlock
import com.ss.android.lark.chat.chatwindow.biz.component.messagelist.render.block.threadreply.ThreadReplyStubViewHolder
import com.ss.android.lark.chat.chatwindow.biz.component.messagelist.render.cell.MessageCell
import com.ss.android.lark.chat.export.vo.ChatContentVo
import com.ss.android.lark.chat.model.ChatMessage
import com.ss.android.lark.chat.open.message.MessageStyleProvider
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.widget.recyclerview.hive.ICellBlock

/**
 * [ICellBlock]的工厂类，用于生成该类型的block
 */
internal class ThreadReplyStubBlockProvider constructor(
    private val chatContext: MessageCell,
    private val styleProvider: MessageStyleProvider<out ChatContentVo<*>>
) : ICellBlockProvider<ChatMessage<*>, ThreadReplyStubViewHolder> {
    /**
     * Returns a new block on every call; the cell and style provider references are fixed at
     * construction and shared by all blocks this provider makes, and only containerViewId is
     * overridden here.
     */
    override fun createBlock(): ICellBlock<ChatMessage<*>, ThreadReplyStubViewHolder> {
        return ThreadReplyStubBlock(chatContext, styleProvider)
    }

    override val containerViewId: Int
        get() = R.id.chat_message_thread_reply_stub
}

/*
 * Builds ReplyStubBlock instances that share one message cell and one style provider, and reports
 * the container resource id the stub block belongs to.
 */
package com.ss.android.lark.chat.chatwindow.biz.component.messagelist.render.block.factory

import com.ss.android.lark.chat.chatwindow.biz.component.messagelist.render.block.reply.ReplyStubBlock
import com.ss.android.lark.chat.chatwindow.biz.component.messagelist.render.block.reply.ReplyStubViewHolder
import com.ss.android.lark.chat.chatwindow.biz.component.messagelist.render.cell.MessageCell
import com.ss.android.lark.chat.export.vo.ChatContentVo
import com.ss.android.lark.chat.model.ChatMessage
import com.ss.android.lark.chat.open.message.MessageStyleProvider
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.widget.recyclerview.hive.ICellBlock

/**
 * [ICellBlock]的工厂类，用于生成该类型的block
 */
internal class ReplyStubBlockProvider constructor(
    private val chatContext: MessageCell,
    private val styleProvider: MessageStyleProvider<out ChatContentVo<*>>
) : ICellBlockProvider<ChatMessage<*>, ReplyStubViewHolder> {
    /**
     * Returns a new block on every call; unlike the providers that take a nullable style provider,
     * styleProvider here is non-null, so a caller must supply one at construction, and only
     * containerViewId is overridden.
     */
    override fun createBlock(): ICellBlock<ChatMessage<*>, ReplyStubViewHolder> {
        return ReplyStubBlock(chatContext, styleProvider)
    }

    override val containerViewId: Int
        get() = R.id.chat_message_reply_stub
}

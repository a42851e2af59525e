/*
 * Builds MessageFooterBlock instances from a message cell, an optional cell handler and an
 * optional block config, and reports the container and view resource ids the footer block is
 * listed under.
 */
package com.ss.android.lark.chat.chatwindow.biz.component.messagelist.render.block.factory

import com.ss.android.lark.chat.chatwindow.biz.component.messagelist.render.block.footer.MessageFooterBlock
import com.ss.android.lark.chat.chatwindow.biz.component.messagelist.render.cell.MessageCell
import com.ss.android.lark.chat.chatwindow.biz.component.messagelist.render.cell.MessageCellHandler
import com.ss.android.lark.chat.chatwindow.chat.message.handler.MessageActionHandler
import com.ss.android.lark.chat.config.MessageBlockConfig
import com.ss.android.lark.chat.model.ChatMessage
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.widget.recyclerview.hive.ICellBlock

/**
 * [ICellBlock]的工厂类，用于生成该类型的block
 * 消息视图中的“回复”部分
 */
internal class SwipeReplyBlockProvider(
    private val chatContext: MessageCell,
    private val messageCell: MessageCellHandler?,
    private val replyStyle: MessageBlockConfig? = null
) : ICellBlockProvider<ChatMessage<*>, MessageFooterBlock.MessageFooterViewHolder> {

    /**
     * replyStyle defaults to null when omitted and is handed to every block as is; the handler
     * cast lets null through, but any non-null MessageCellHandler passed in must also be a
     * MessageActionHandler, otherwise block creation throws ClassCastException.
     */
    override fun createBlock(): ICellBlock<ChatMessage<*>, MessageFooterBlock.MessageFooterViewHolder> {
        return MessageFooterBlock(chatContext, messageCell as MessageActionHandler?, replyStyle)
    }

    override val containerViewId: Int
        get() = R.id.msg_swipe_view
    override val viewId: Int
        get() = R.id.reply_layout

}

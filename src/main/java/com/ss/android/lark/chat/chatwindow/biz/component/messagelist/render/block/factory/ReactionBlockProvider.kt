/*
 * Builds ReactionBlock instances for a message cell and pairs each one with its own menu handler,
 * built from that cell's context and chat; it also reports the container and view resource ids the
 * block is listed under.
 */
package com.ss.android.lark.chat.chatwindow.biz.component.messagelist.render.block.factory

import com.ss.android.lark.chat.chatwindow.biz.component.messagelist.render.block.ReactionBlock
import com.ss.android.lark.chat.chatwindow.biz.component.messagelist.render.cell.MessageCell
import com.ss.android.lark.chat.chatwindow.chat.menu.handler.ReactionMenuHandler
import com.ss.android.lark.chat.chatwindow.chat.message.handler.MessageMenuHandler
import com.ss.android.lark.chat.config.MessageBlockConfig
import com.ss.android.lark.chat.export.vo.ChatContentVo
import com.ss.android.lark.chat.model.ChatMessage
import com.ss.android.lark.chat.open.message.MessageStyleProvider
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.widget.recyclerview.hive.ICellBlock

/**
 * [ICellBlock]的工厂类，用于生成该类型的block
 * 表情block
 */
internal class ReactionBlockProvider(
    private val chatContext: MessageCell,
    private val styleProvider: MessageStyleProvider<out ChatContentVo<*>>?,
    private val statusProvider: MessageBlockConfig?
) : ICellBlockProvider<ChatMessage<*>, ReactionBlock.ReactionViewHolder> {

    /**
     * A new ReactionMenuHandler is created for each block rather than shared, reading the context
     * and chat from chatContext at call time and taking the cell itself as its third argument; the
     * non-nullable cast requires ReactionMenuHandler to be a MessageMenuHandler, or block creation
     * throws ClassCastException.
     */
    override fun createBlock(): ICellBlock<ChatMessage<*>, ReactionBlock.ReactionViewHolder> {
        return ReactionBlock(
            chatContext,
            ReactionMenuHandler(chatContext.getContext(), chatContext.getChat(), chatContext) as MessageMenuHandler,
            styleProvider, statusProvider
        )
    }

    override val containerViewId: Int
        get() = R.id.msg_swipe_view
    override val viewId: Int
        get() = R.id.view_reaction
}

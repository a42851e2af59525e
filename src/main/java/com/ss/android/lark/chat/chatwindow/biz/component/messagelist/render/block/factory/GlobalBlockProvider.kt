/*
 * Builds MessageGlobalBlock instances for a message list cell, passing along the cell, optional
 * style provider and optional block config it was constructed with, and reports the container and
 * view resource ids that go with that block.
 */
package com.ss.android.lark.chat.chatwindow.biz.component.messagelist.render.block.factory

import com.ss.android.lark.chat.chatwindow.biz.component.messagelist.render.block.MessageGlobalBlock
import com.ss.android.lark.chat.chatwindow.biz.component.messagelist.render.cell.MessageCell
import com.ss.android.lark.chat.config.MessageBlockConfig
import com.ss.android.lark.chat.export.vo.ChatContentVo
import com.ss.android.lark.chat.model.ChatMessage
import com.ss.android.lark.chat.open.message.MessageStyleProvider
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.widget.recyclerview.hive.ICellBlock

/**
 * [ICellBlock]的工厂类，用于生成该类型的block
 */
internal class GlobalBlockProvider(
    private val chatContext: MessageCell,
    private val styleProvider: MessageStyleProvider<out ChatContentVo<*>>?,
    private val statusProvider: MessageBlockConfig? = null
) : ICellBlockProvider<ChatMessage<*>, MessageGlobalBlock.MessageGlobalViewHolder> {

    /**
     * Each call makes a new block, while the three constructor arguments are shared by every block
     * this provider makes; a null styleProvider or statusProvider, which is the default for
     * statusProvider, is passed through unchanged.
     */
    override fun createBlock(): ICellBlock<ChatMessage<*>, MessageGlobalBlock.MessageGlobalViewHolder> {
        return MessageGlobalBlock(chatContext, styleProvider, statusProvider)
    }

    override val containerViewId: Int
        get() = R.id.msg_swipe_view
    override val viewId: Int
        get() = R.id.message_global_hive_id

}

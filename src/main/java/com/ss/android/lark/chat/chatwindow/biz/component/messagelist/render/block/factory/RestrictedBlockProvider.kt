/*
 * Builds RestrictedBlock instances for a message cell and reports the container and view resource
 * ids for that block.
 */
package com.ss.android.lark.chat.chatwindow.biz.component.messagelist.render.block.factory

import com.ss.android.lark.chat.chatwindow.biz.component.messagelist.render.block.RestrictedBlock
import com.ss.android.lark.chat.chatwindow.biz.component.messagelist.render.cell.MessageCell
import com.ss.android.lark.chat.model.ChatMessage
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.widget.recyclerview.hive.ICellBlock

/**
 * [ICellBlock]的工厂类，用于生成该类型的block
 */
internal class RestrictedBlockProvider(
    private val chatContext: MessageCell
) : ICellBlockProvider<ChatMessage<*>, RestrictedBlock.RestrictedViewHolder> {
    /**
     * Each call returns a new block built only from the cell given to the constructor; no style
     * provider or block config is involved, so every block made here gets the same single
     * dependency.
     */
    override fun createBlock(): ICellBlock<ChatMessage<*>, RestrictedBlock.RestrictedViewHolder> {
        return RestrictedBlock(chatContext)
    }

    override val containerViewId: Int
        get() = R.id.msg_swipe_view

    override val viewId: Int
        get() = R.id.message_restricted_view
}

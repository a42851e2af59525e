/*
 * Builds MessageStatusBlock instances from a message cell, an optional cell handler and an
 * optional provider that places the status layout, and reports the container resource id for the
 * block.
 */
package com.ss.android.lark.chat.chatwindow.biz.component.messagelist.render.block.factory

import com.ss.android.lark.chat.chatwindow.biz.component.messagelist.render.block.MessageStatusBlock
import com.ss.android.lark.chat.chatwindow.biz.component.messagelist.render.cell.MessageCell
import com.ss.android.lark.chat.chatwindow.biz.component.messagelist.render.cell.MessageCellHandler
import com.ss.android.lark.chat.model.ChatMessage
import com.ss.android.lark.chat.open.message.IStatusLayoutPlaceProvider
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.widget.recyclerview.hive.ICellBlock

/**
 * [ICellBlock]的工厂类，用于生成该类型的block
 * 消息状态
 */
internal class StatusBlockProvider(
    private val chatContext: MessageCell,
    private val messageCell: MessageCellHandler?,
    private val statusLayoutPlaceProvider: IStatusLayoutPlaceProvider<ChatMessage<*>>?
) : ICellBlockProvider<ChatMessage<*>, MessageStatusBlock.StatusBlockHolder> {

    /**
     * The handler is narrowed with a nullable cast, so null passes through as null, but a non-null
     * handler must also implement MessageStatusBlock.StatusHandler or the cast throws
     * ClassCastException when a block is created; a null statusLayoutPlaceProvider is passed on
     * unchanged.
     */
    override fun createBlock(): ICellBlock<ChatMessage<*>, MessageStatusBlock.StatusBlockHolder> {
        return MessageStatusBlock(
            chatContext,
            messageCell as MessageStatusBlock.StatusHandler?,
            statusLayoutPlaceProvider
        )
    }

    override val containerViewId: Int
        get() = R.id.time_read_state_container_align_bubble
}

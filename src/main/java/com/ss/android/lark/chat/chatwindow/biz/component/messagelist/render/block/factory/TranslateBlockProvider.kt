/*
 * Builds MessageTranslateBlock instances from a message cell and an optional cell handler, and
 * reports the container resource id for the block.
 */
package com.ss.android.lark.chat.chatwindow.biz.component.messagelist.render.block.factory

import com.ss.android.lark.chat.chatwindow.biz.component.messagelist.render.block.MessageTranslateBlock
import com.ss.android.lark.chat.chatwindow.biz.component.messagelist.render.cell.MessageCell
import com.ss.android.lark.chat.chatwindow.biz.component.messagelist.render.cell.MessageCellHandler
import com.ss.android.lark.chat.chatwindow.chat.message.handler.MessageTranslateHandler
import com.ss.android.lark.chat.model.ChatMessage
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.widget.recyclerview.hive.ICellBlock

/**
 * [ICellBlock]的工厂类，用于生成该类型的block
 * 消息翻译block
 */
internal class TranslateBlockProvider(
    private val chatContext: MessageCell,
    private val messageCell: MessageCellHandler?
) :
    ICellBlockProvider<ChatMessage<*>, MessageTranslateBlock.TranslateHolder> {
    /**
     * A null handler reaches the block as null, while a non-null MessageCellHandler must also
     * implement MessageTranslateHandler, since the nullable cast throws ClassCastException
     * otherwise; every call returns a new block sharing the same cell.
     */
    override fun createBlock(): ICellBlock<ChatMessage<*>, MessageTranslateBlock.TranslateHolder> {
        return MessageTranslateBlock(
            chatContext,
            messageCell as MessageTranslateHandler?
        )
    }

    override val containerViewId: Int
        get() = R.id.chat_msg_group
}

/*
 * Builds MessageTopRegionBlock instances from an optional top-region provider and reports the
 * container resource id for the block.
 */
package com.ss.android.lark.chat.chatwindow.biz.component.messagelist.render.block.factory

import com.ss.android.lark.chat.chatwindow.biz.component.messagelist.render.block.MessageTopRegionBlock
import com.ss.android.lark.chat.export.vo.ChatContentVo
import com.ss.android.lark.chat.model.ChatMessage
import com.ss.android.lark.chat.open.message.MessageTopRegionProvider
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.widget.recyclerview.hive.ICellBlock

/**
 * [ICellBlock]的工厂类，用于生成该类型的block
 */
internal class TopRegionBlockProvider(
    private val styleProvider: MessageTopRegionProvider<out ChatContentVo<*>>?
) : ICellBlockProvider<ChatMessage<*>, MessageTopRegionBlock.TopRegionViewHolder> {

    /**
     * Unlike the other providers in this package, no MessageCell is passed in; the block gets only
     * styleProvider, which may be null, and each call makes a new block.
     */
    override fun createBlock(): ICellBlock<ChatMessage<*>, MessageTopRegionBlock.TopRegionViewHolder> {
        return MessageTopRegionBlock(
            styleProvider
        )
    }

    override val containerViewId: Int
        get() = R.id.top_region
}

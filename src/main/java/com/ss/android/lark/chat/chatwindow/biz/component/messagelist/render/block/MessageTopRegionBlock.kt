/*
 * Binds the text above a message's bubble: it asks the provider on every bind, sets the text and
 * shows the view only when the text is non-empty.
 */
package com.ss.android.lark.chat.chatwindow.biz.component.messagelist.render.block

import android.view.View
import android.widget.TextView
import com.ss.android.lark.chat.export.vo.ChatContentVo
import com.ss.android.lark.chat.model.ChatMessage
import com.ss.android.lark.chat.open.message.MessageTopRegionProvider
import com.ss.android.lark.widget.recyclerview.hive.HiveBlock
import com.ss.android.lark.widget.recyclerview.hive.HiveViewHolder

/** What the message type shows above the bubble; hidden when it gives nothing. */
class MessageTopRegionBlock(
    private val provider: MessageTopRegionProvider<out ChatContentVo<*>>?
) : HiveBlock<ChatMessage<*>, MessageTopRegionBlock.TopRegionViewHolder>() {

    override fun getViewHolderClass(): Class<TopRegionViewHolder> = TopRegionViewHolder::class.java

    override fun bindData(viewHolder: TopRegionViewHolder, item: ChatMessage<*>) {
        val view = viewHolder.regionView ?: return
        // With no provider the text is null, so the region is hidden.
        val text = provider?.getTopRegionText(item)
        view.text = text
        view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    class TopRegionViewHolder : HiveViewHolder() {
        var regionView: TextView? = null

        override fun bindViews(itemView: View) {
            // When the block's view is not a TextView, the holder keeps null and bind does
            // nothing.
            regionView = itemView as? TextView
        }
    }
}

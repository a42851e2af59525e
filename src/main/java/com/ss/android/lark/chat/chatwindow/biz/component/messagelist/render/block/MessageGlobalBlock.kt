/*
 * Binds one message's global view: it shows or hides the view by the block config, then sets its
 * margins from the style provider. The holder finds the view once, when it is bound to its item
 * view, and each bind reapplies both visibility and margins.
 */
package com.ss.android.lark.chat.chatwindow.biz.component.messagelist.render.block

import android.view.View
import com.ss.android.lark.chat.chatwindow.biz.component.messagelist.render.cell.MessageCell
import com.ss.android.lark.chat.config.MessageBlockConfig
import com.ss.android.lark.chat.export.vo.ChatContentVo
import com.ss.android.lark.chat.model.ChatMessage
import com.ss.android.lark.chat.open.message.MessageStyleProvider
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.widget.recyclerview.hive.HiveBlock
import com.ss.android.lark.widget.recyclerview.hive.HiveViewHolder

/** The message's swipe view as a whole: shown unless the message type's config hides it, with the type's margins. */
class MessageGlobalBlock(
    private val cell: MessageCell,
    private val styleProvider: MessageStyleProvider<out ChatContentVo<*>>?,
    private val config: MessageBlockConfig?
) : HiveBlock<ChatMessage<*>, MessageGlobalBlock.MessageGlobalViewHolder>() {

    override fun getViewHolderClass(): Class<MessageGlobalViewHolder> = MessageGlobalViewHolder::class.java

    override fun bindData(viewHolder: MessageGlobalViewHolder, item: ChatMessage<*>) {
        val view = viewHolder.globalView ?: return
        // With no config the view always shows; otherwise the config decides per message, so a
        // recycled view never keeps an earlier row's visibility.
        view.visibility = if (config == null || config.isBlockShown(item)) View.VISIBLE else View.GONE
        view.applyMessageStyle(styleProvider, item)
    }

    class MessageGlobalViewHolder : HiveViewHolder() {
        var globalView: View? = null

        override fun bindViews(itemView: View) {
            // Falls back to the whole item view when it has no view with that id.
            globalView = itemView.findViewById(R.id.message_global_hive_id) ?: itemView
        }
    }
}

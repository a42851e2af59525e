/*
 * Binds the reply stub, a TextView that is the block's item view itself. The stub shows a fixed
 * reply label, with the style provider's styling, only when the message has a non-empty rootId and
 * is not a thread root; otherwise it is hidden.
 */
package com.ss.android.lark.chat.chatwindow.biz.component.messagelist.render.block.reply

import android.view.View
import android.widget.TextView
import com.ss.android.lark.chat.chatwindow.biz.component.messagelist.render.block.applyMessageStyle
import com.ss.android.lark.chat.chatwindow.biz.component.messagelist.render.cell.MessageCell
import com.ss.android.lark.chat.export.vo.ChatContentVo
import com.ss.android.lark.chat.model.ChatMessage
import com.ss.android.lark.chat.open.message.MessageStyleProvider
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.widget.recyclerview.hive.HiveBlock
import com.ss.android.lark.widget.recyclerview.hive.HiveViewHolder

/** A reply's stub above its content: shown for a message that replies to another (outside a thread root). */
class ReplyStubBlock(
    private val cell: MessageCell,
    private val styleProvider: MessageStyleProvider<out ChatContentVo<*>>
) : HiveBlock<ChatMessage<*>, ReplyStubViewHolder>() {

    override fun getViewHolderClass(): Class<ReplyStubViewHolder> = ReplyStubViewHolder::class.java

    override fun bindData(viewHolder: ReplyStubViewHolder, item: ChatMessage<*>) {
        val view = viewHolder.stubView ?: return
        val rootId = item.rootId
        // A null or empty rootId means there is no message being replied to; a thread root is
        // hidden even when it has a rootId.
        if (rootId.isNullOrEmpty() || item.isThreadRoot) {
            view.visibility = View.GONE
            return
        }
        view.setText(R.string.Lark_Legacy_ReplyNow)
        view.visibility = View.VISIBLE
        view.applyMessageStyle(styleProvider, item)
    }
}

class ReplyStubViewHolder : HiveViewHolder() {
    var stubView: TextView? = null

    override fun bindViews(itemView: View) {
        // When the item view is not a TextView, stubView stays null and bindData returns without
        // touching anything.
        stubView = itemView as? TextView
    }
}

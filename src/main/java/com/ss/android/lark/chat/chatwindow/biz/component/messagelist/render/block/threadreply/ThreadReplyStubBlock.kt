/*
 * Binds the thread-reply stub, a TextView that is the item view itself. For a thread root with at
 * least one reply, it shows a label followed by the reply count and applies the style provider's
 * styling. For any other message, it is hidden.
 */
package com.ss.android.lark.chat.chatwindow.biz.component.messagelist.render.block.threadreply

import android.view.View
import android.widget.TextView
import com.ss.android.lark.chat.chatwindow.biz.component.messagelist.render.block.applyMessageStyle
import com.ss.android.lark.chat.chatwindow.biz.component.messagelist.render.cell.MessageCell
import com.ss.android.lark.chat.export.vo.ChatContentVo
import com.ss.android.lark.chat.model.ChatMessage
import com.ss.android.lark.chat.open.message.MessageStyleProvider
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.utils.UIHelper
import com.ss.android.lark.widget.recyclerview.hive.HiveBlock
import com.ss.android.lark.widget.recyclerview.hive.HiveViewHolder

/** A thread root's stub under its content: how many replies the thread has; hidden without replies. */
class ThreadReplyStubBlock(
    private val cell: MessageCell,
    private val styleProvider: MessageStyleProvider<out ChatContentVo<*>>
) : HiveBlock<ChatMessage<*>, ThreadReplyStubViewHolder>() {

    override fun getViewHolderClass(): Class<ThreadReplyStubViewHolder> = ThreadReplyStubViewHolder::class.java

    override fun bindData(viewHolder: ThreadReplyStubViewHolder, item: ChatMessage<*>) {
        val view = viewHolder.stubView ?: return
        // A replyCount of 0 or below hides the stub, so a thread root without replies shows
        // nothing.
        if (!item.isThreadRoot || item.replyCount <= 0) {
            view.visibility = View.GONE
            return
        }
        // Example: with 3 replies, the text is the button label followed by " · 3".
        view.text = UIHelper.getString(R.string.Lark_IM_ReplyInThread_Test_Button) + " · " + item.replyCount
        view.visibility = View.VISIBLE
        view.applyMessageStyle(styleProvider, item)
    }
}

class ThreadReplyStubViewHolder : HiveViewHolder() {
    var stubView: TextView? = null

    override fun bindViews(itemView: View) {
        // Stays null when the item view is not a TextView; bindData then does nothing.
        stubView = itemView as? TextView
    }
}

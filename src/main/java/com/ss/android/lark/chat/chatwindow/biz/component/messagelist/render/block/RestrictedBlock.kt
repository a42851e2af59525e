/*
 * Toggles the restricted-content notice of a message cell: the view found by
 * message_restricted_view is shown while the message's dlpState is non-zero and hidden when it is
 * 0.
 */
package com.ss.android.lark.chat.chatwindow.biz.component.messagelist.render.block

import android.view.View
import com.ss.android.lark.chat.chatwindow.biz.component.messagelist.render.cell.MessageCell
import com.ss.android.lark.chat.model.ChatMessage
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.widget.recyclerview.hive.HiveBlock
import com.ss.android.lark.widget.recyclerview.hive.HiveViewHolder

/** The notice shown over a message that data-loss prevention holds back (a DLP state other than 0). */
class RestrictedBlock(
    private val cell: MessageCell
) : HiveBlock<ChatMessage<*>, RestrictedBlock.RestrictedViewHolder>() {

    override fun getViewHolderClass(): Class<RestrictedViewHolder> = RestrictedViewHolder::class.java

    override fun bindData(viewHolder: RestrictedViewHolder, item: ChatMessage<*>) {
        // Set both ways on every bind because holders are reused; with no view found, the safe
        // call makes this do nothing.
        viewHolder.restrictedView?.visibility = if (item.dlpState != 0) View.VISIBLE else View.GONE
    }

    class RestrictedViewHolder : HiveViewHolder() {
        var restrictedView: View? = null

        override fun bindViews(itemView: View) {
            restrictedView = itemView.findViewById(R.id.message_restricted_view)
        }
    }
}

/*
 * Binds the status row of one message. It hides the row when there is no message or the place
 * provider says no status; otherwise it shows the send time and sets a click that reaches the
 * handler. The holder keeps the block's whole view as the container, with the time view inside it.
 */
package com.ss.android.lark.chat.chatwindow.biz.component.messagelist.render.block

import android.view.View
import android.widget.TextView
import com.ss.android.lark.chat.chatwindow.biz.component.messagelist.render.cell.MessageCell
import com.ss.android.lark.chat.chatwindow.biz.component.messagelist.render.cell.MessageCellHandler
import com.ss.android.lark.chat.model.ChatMessage
import com.ss.android.lark.chat.open.message.IStatusLayoutPlaceProvider
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.widget.recyclerview.hive.HiveBlock
import com.ss.android.lark.widget.recyclerview.hive.HiveViewHolder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The message's send time under its bubble (hidden where the type places no status); a tap on it hands on to the cell's read-state handler. */
class MessageStatusBlock(
    private val cell: MessageCell,
    private val handler: StatusHandler?,
    private val placeProvider: IStatusLayoutPlaceProvider<ChatMessage<*>>?
) : HiveBlock<ChatMessage<*>, MessageStatusBlock.StatusBlockHolder>() {

    interface StatusHandler : MessageCellHandler {
        fun onReadStateClick(message: ChatMessage<*>)
    }

    override fun getViewHolderClass(): Class<StatusBlockHolder> = StatusBlockHolder::class.java

    override fun bindData(viewHolder: StatusBlockHolder, item: ChatMessage<*>) {
        val container = viewHolder.container ?: return
        val message = item.message
        // Without a place provider, the status shows for every item that has a message.
        if (message == null || (placeProvider != null && !placeProvider.isStatusShown(item))) {
            container.visibility = View.GONE
            return
        }
        container.visibility = View.VISIBLE
        // createTime is read as epoch milliseconds and shown as 24-hour hours and minutes in the
        // default time zone, for example 14:05.
        viewHolder.timeView?.text = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(message.createTime))
        // The listener is set on every bind and cleared when there is no handler, so a reused view
        // keeps no earlier row's click.
        container.setOnClickListener(if (handler == null) null else View.OnClickListener { handler.onReadStateClick(item) })
    }

    class StatusBlockHolder : HiveViewHolder() {
        var container: View? = null
        var timeView: TextView? = null

        override fun bindViews(itemView: View) {
            container = itemView
            timeView = itemView.findViewById(R.id.message_status_time)
        }
    }
}

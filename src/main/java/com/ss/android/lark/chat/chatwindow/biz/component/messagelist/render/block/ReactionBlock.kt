/*
 * Renders a message's reaction row inside a recycled list item. Each bind clears the row and keeps
 * only the reaction keys that still have at least one chatter. It then adds one text chip per kept
 * key, and applies the optional style provider's styling last. The row is hidden when no key is
 * left, or when the optional block config says the block is not shown for this message. A tap on a
 * chip goes back to the MessageMenuHandler with the message and that chip's key.
 */
package com.ss.android.lark.chat.chatwindow.biz.component.messagelist.render.block

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ss.android.lark.chat.chatwindow.biz.component.messagelist.render.cell.MessageCell
import com.ss.android.lark.chat.chatwindow.chat.message.handler.MessageMenuHandler
import com.ss.android.lark.chat.config.MessageBlockConfig
import com.ss.android.lark.chat.export.vo.ChatContentVo
import com.ss.android.lark.chat.model.ChatMessage
import com.ss.android.lark.chat.open.message.MessageStyleProvider
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.widget.recyclerview.hive.HiveBlock
import com.ss.android.lark.widget.recyclerview.hive.HiveViewHolder

/** The message's reactions, one chip each ("key count"); tapping a chip hands its key to the menu handler. */
class ReactionBlock(
    private val cell: MessageCell,
    private val menuHandler: MessageMenuHandler,
    private val styleProvider: MessageStyleProvider<out ChatContentVo<*>>?,
    private val config: MessageBlockConfig?
) : HiveBlock<ChatMessage<*>, ReactionBlock.ReactionViewHolder>() {

    override fun getViewHolderClass(): Class<ReactionViewHolder> = ReactionViewHolder::class.java

    override fun bindData(viewHolder: ReactionViewHolder, item: ChatMessage<*>) {
        val group = viewHolder.reactionView ?: return
        // Views are recycled, so the previous message's chips are cleared before any early return;
        // otherwise they would pile up across binds.
        group.removeAllViews()
        // Example: {a=[u1,u2], b=[]} keeps only a, giving one chip "a 2"; a null message or map
        // gives no chips.
        val reactions = item.message?.reactions.orEmpty().filterValues { it.isNotEmpty() }
        if (reactions.isEmpty() || (config != null && !config.isBlockShown(item))) {
            group.visibility = View.GONE
            return
        }
        group.visibility = View.VISIBLE
        for ((key, chatterIds) in reactions) {
            val chip = TextView(group.context)
            chip.text = "$key ${chatterIds.size}"
            chip.setOnClickListener { menuHandler.onMenuItemClick(item, key) }
            group.addView(chip)
        }
        group.applyMessageStyle(styleProvider, item)
    }

    class ReactionViewHolder : HiveViewHolder() {
        var reactionView: ViewGroup? = null

        override fun bindViews(itemView: View) {
            reactionView = itemView.findViewById(R.id.view_reaction)
        }
    }
}

/*
 * Binds a message's translation: the handler is asked for the text on each bind, the view shows
 * only when that text is non-empty, and taps go back to the same handler.
 */
package com.ss.android.lark.chat.chatwindow.biz.component.messagelist.render.block

import android.view.View
import android.widget.TextView
import com.ss.android.lark.chat.chatwindow.biz.component.messagelist.render.cell.MessageCell
import com.ss.android.lark.chat.chatwindow.chat.message.handler.MessageTranslateHandler
import com.ss.android.lark.chat.model.ChatMessage
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.widget.recyclerview.hive.HiveBlock
import com.ss.android.lark.widget.recyclerview.hive.HiveViewHolder

/** The message's translation under its content, as the cell's translate handler gives it; a tap hands on to it. */
class MessageTranslateBlock(
    private val cell: MessageCell,
    private val handler: MessageTranslateHandler?
) : HiveBlock<ChatMessage<*>, MessageTranslateBlock.TranslateHolder>() {

    override fun getViewHolderClass(): Class<TranslateHolder> = TranslateHolder::class.java

    override fun bindData(viewHolder: TranslateHolder, item: ChatMessage<*>) {
        val view = viewHolder.translationView ?: return
        val translation = handler?.getTranslation(item)
        view.text = translation
        // With no handler the text is null, so the view hides; an empty translation hides it too.
        view.visibility = if (translation.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Set on every bind and cleared without a handler, so a reused view never passes a tap on
        // for an earlier row.
        view.setOnClickListener(if (handler == null) null else View.OnClickListener { handler.onTranslationClick(item) })
    }

    class TranslateHolder : HiveViewHolder() {
        var translationView: TextView? = null

        override fun bindViews(itemView: View) {
            // Null when the block's view has no message_translation child, and bind then does
            // nothing.
            translationView = itemView.findViewById(R.id.message_translation)
        }
    }
}

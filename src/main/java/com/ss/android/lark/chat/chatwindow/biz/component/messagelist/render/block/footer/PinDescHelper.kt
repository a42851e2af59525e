/*
 * Decides which form a message footer's pin line takes, and builds its text. The two style checks
 * exclude each other: a known pin chatter wins, and pinInfo is used only without one. The chatter
 * form returns a spannable whose name part is coloured and clickable. The info form uses pinInfo
 * when it is already text, else a generic pinned string.
 */
package com.ss.android.lark.chat.chatwindow.biz.component.messagelist.render.block.footer

import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.ss.android.lark.chat.entity.chat.Chat
import com.ss.android.lark.chat.entity.chatter.Chatter
import com.ss.android.lark.chat.chatwindow.biz.component.messagelist.render.cell.MessageCell
import com.ss.android.lark.chat.model.ChatMessage
import com.ss.android.lark.host.api.ChatWindowHost
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.utils.UIHelper

/** The "pinned by" line of a message footer. */
object PinDescHelper {
    /** Names who pinned the message, when that is known. */
    @JvmStatic
    fun isPinChatterStyle(message: ChatMessage<*>, host: ChatWindowHost?, chat: Chat?): Boolean =
        message.pinChatter != null

    /** Else the pin's own description, when there is one. */
    @JvmStatic
    fun isPinInfoStyle(message: ChatMessage<*>, host: ChatWindowHost?, chat: Chat?): Boolean =
        message.pinChatter == null && message.pinInfo != null

    /** "Pinned by <name>", the name in [colorRes] and opening [onChatterClick]. */
    @JvmStatic
    fun buildPinChatterDesc(chatter: Chatter?, cell: MessageCell, colorRes: Int, onChatterClick: (Chatter) -> Unit): CharSequence? {
        chatter ?: return null
        // Prefers the localized name; with neither name there is nothing to show, so null is
        // returned.
        val name = chatter.localizedName ?: chatter.name ?: return null
        val text = UIHelper.mustacheFormat(R.string.chat_message_pinned_by, "name", name)
        // If the name is not found in the formatted text, start is -1 and plain, unclickable text
        // is returned. If the text were "Pinned by Ann", start would be 10 and the span would
        // cover 10 to 13.
        val start = text.indexOf(name)
        val desc = SpannableStringBuilder(text)
        if (start >= 0) {
            // Resolved once here, so updateDrawState, which runs on every redraw, only copies the
            // colour.
            val color = cell.context.getColor(colorRes)
            desc.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onChatterClick(chatter)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = color
                    // Removes the underline that a ClickableSpan draws by default.
                    ds.isUnderlineText = false
                }
            }, start, start + name.length, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return desc
    }

    /** The pin's description as given. */
    @JvmStatic
    fun buildPinInfoDesc(pinInfo: Any?, cell: MessageCell): CharSequence? =
        pinInfo as? CharSequence ?: pinInfo?.let { UIHelper.getString(R.string.chat_message_pinned) }
}

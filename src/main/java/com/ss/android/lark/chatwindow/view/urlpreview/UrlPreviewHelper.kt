package com.ss.android.lark.chatwindow.view.urlpreview

import com.ss.android.lark.chat.base.view.IUrlPreviewViewHolder
import com.ss.android.lark.chat.chatwindow.biz.component.messagelist.render.cell.MessageCell
import java.util.Collections

/** Whether a message's URL preview may be hidden, and the previews the user hid. */
class UrlPreviewHelper(private val chatContext: MessageCell?) {
    /** A shown preview may be hidden, except in secret chats (which show none). */
    fun canShow(viewHolder: IUrlPreviewViewHolder): Boolean =
        viewHolder.isUrlPreviewShown() && chatContext?.getChat()?.isSecret != true

    companion object {
        private val hiddenMessageIds: MutableSet<String> = Collections.synchronizedSet(HashSet())

        /** Hides the message's preview, or shows it again when it is hidden; gives whether it is hidden now. */
        @JvmStatic
        fun toggle(messageId: String): Boolean =
            if (hiddenMessageIds.remove(messageId)) false else hiddenMessageIds.add(messageId)

        @JvmStatic
        fun isHidden(messageId: String?): Boolean = messageId != null && hiddenMessageIds.contains(messageId)
    }
}

package com.ss.android.lark.chat.chatwindow.chat.message.style.bubble

import com.ss.android.lark.jxlh.R
import com.ss.android.lark.utils.UIHelper

/** The background colours of message bubbles. */
object MessageBackgroundColors {
    /** isMine: the bubble of a message the user sent. */
    @JvmStatic
    fun getBackgroundColor(isMine: Boolean): Int =
        UIHelper.getColor(if (isMine) R.color.chat_message_bubble_mine else R.color.chat_message_bubble_other)
}

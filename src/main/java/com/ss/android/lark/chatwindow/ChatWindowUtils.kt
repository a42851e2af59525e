package com.ss.android.lark.chatwindow

import com.ss.android.lark.chat.base.view.vo.message.BaseTextContentVO

/** Checks on message content in the chat window. */
object ChatWindowUtils {
    /** Text with nothing to copy (empty or blank) offers no copy. */
    @JvmStatic
    fun isCopyBlocked(content: BaseTextContentVO<*>): Boolean = content.getText(null).isNullOrBlank()
}

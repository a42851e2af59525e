package com.ss.android.lark.chatwindow

import com.ss.android.lark.chat.base.view.vo.message.AudioContentVO
import com.ss.android.lark.chat.model.ChatMessage

/** How the chat window shows message content. */
object ChatWindowHelper {
    /** An audio's text is hidden when the user hid it or there is none yet. */
    @JvmStatic
    fun isAudioTextHidden(content: AudioContentVO?): Boolean =
        content == null || content.isNeedHideText || !content.isConvertible()

    /** The chatters an urgent message was sent to, confirmed ones first. */
    @JvmStatic
    fun getChatterIds(message: ChatMessage<*>): ArrayList<String> {
        val status = message.dingStatus ?: return ArrayList()
        return ArrayList(status.confirmedChatterIds + status.unconfirmedChatterIds)
    }
}

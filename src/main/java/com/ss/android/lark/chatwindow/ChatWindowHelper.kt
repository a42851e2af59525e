package com.ss.android.lark.chatwindow

import com.ss.android.lark.chat.base.view.vo.message.AudioContentVO

/** How the chat window shows message content. */
object ChatWindowHelper {
    /** An audio's text is hidden when the user hid it or there is none yet. */
    @JvmStatic
    fun isAudioTextHidden(content: AudioContentVO?): Boolean =
        content == null || content.isNeedHideText || !content.isConvertible()
}

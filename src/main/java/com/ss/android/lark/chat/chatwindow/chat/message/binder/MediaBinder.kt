package com.ss.android.lark.chat.chatwindow.chat.message.binder

/** Binds the video messages of a list; it knows which video plays now. */
open class MediaBinder {
    var playingMessageId: String? = null
}

package com.ss.android.lark.biz.im.api.extension.chat_window

import android.os.Bundle

/** What opens a chat page's window: the chat bundle it is opened with. */
interface ChatWindowOpenViewModel {
    val chatBundle: Bundle
}

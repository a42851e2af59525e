package com.ss.android.lark.biz.im.api.extension.chat_window

/** A chat window extension that is itself one of the window's components. */
interface ChatWindowExtension2

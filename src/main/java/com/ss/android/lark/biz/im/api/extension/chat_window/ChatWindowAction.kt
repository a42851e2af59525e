package com.ss.android.lark.biz.im.api.extension.chat_window

/** A callback that a chat window's component tells of what the user does in it. */
interface ChatWindowAction

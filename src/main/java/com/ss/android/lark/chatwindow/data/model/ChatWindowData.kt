package com.ss.android.lark.chatwindow.data.model

/** The chat window's opening data under the name its components give it. */
typealias ChatWindowData = com.ss.android.lark.chatwindow.model.init.ChatWindowData

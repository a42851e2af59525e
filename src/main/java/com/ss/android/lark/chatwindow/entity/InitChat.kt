package com.ss.android.lark.chatwindow.entity

/** The chat a chat page starts with. */
class InitChat(val chatId: String)

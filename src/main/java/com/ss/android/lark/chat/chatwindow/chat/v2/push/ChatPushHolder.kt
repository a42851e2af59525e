package com.ss.android.lark.chat.chatwindow.chat.v2.push

/** The app-wide push container under the name that the chat guide passes to the tab service. */
typealias ChatPushHolder = DefaultChatPushContainer

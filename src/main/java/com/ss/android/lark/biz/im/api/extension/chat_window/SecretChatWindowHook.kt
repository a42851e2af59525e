package com.ss.android.lark.biz.im.api.extension.chat_window

/** Marks a chat window extension that also serves secret chats. */
interface SecretChatWindowHook : ChatWindowExtension

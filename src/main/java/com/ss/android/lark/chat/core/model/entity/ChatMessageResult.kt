package com.ss.android.lark.chat.core.model.entity

/** The result of loading a chat's messages. */
class ChatMessageResult

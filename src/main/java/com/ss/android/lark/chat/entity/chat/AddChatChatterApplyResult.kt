package com.ss.android.lark.chat.entity.chat

/** The requests to join a chat, as the server gives them. */
class AddChatChatterApplyResult


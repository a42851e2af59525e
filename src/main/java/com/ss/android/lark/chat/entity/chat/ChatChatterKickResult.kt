package com.ss.android.lark.chat.entity.chat

/** Who removed the user from a chat, as the server gives it. */
class ChatChatterKickResult


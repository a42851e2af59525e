package com.ss.android.lark.dto.chat

/** One page of how a chat was shared. */
class ChatShareHistory


package com.ss.android.lark.dto.chat

/** One page of who joined and left a chat. */
class ChatJoinLeaveHistory


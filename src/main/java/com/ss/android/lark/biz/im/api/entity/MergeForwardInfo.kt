package com.ss.android.lark.biz.im.api.entity

/** Where a merge-forwarded message opens: the chat (and thread, if any) its history came from. */
data class MergeForwardInfo(val originChatId: String, val threadId: String?)

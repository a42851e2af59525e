package com.ss.android.lark.chat.model

/** One message of a merge-forwarded history as its card lists it: who said it and what. */
data class MergeForwardItem(val senderName: String, val text: String)

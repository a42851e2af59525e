package com.ss.android.lark.inline.ai.api.ui

/** What the user said about an answer, with the ids it is about. */
class FeedbackInfo(val taskId: String? = null, val conversationId: String? = null, val reasons: List<String>? = null)

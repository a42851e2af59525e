package com.ss.android.lark.mail.impl.compose.inlineai.entity

import com.bytedance.lark.pb.email.client.v1.MailAITaskStatus
import com.bytedance.lark.pb.email.client.v1.QuickAction

/**
 * One task of an inline AI conversation: its step number, the quick action it runs (none for
 * text the user typed), the text it works on, the user's input, and what the server answered.
 */
data class InlineAIMessage(
    val seqId: Long,
    val quickAction: QuickAction?,
    val content: String?,
    val userInput: String,
    val sessionId: String? = null,
    val result: MailAITaskStatus? = null,
    val like: Boolean? = null
) {
    /** 1 for a quick action, 0 for the user's own instruction. */
    val promptActionType: Int
        get() = if (quickAction == null) 0 else 1

    val quickActionId: Long?
        get() = quickAction?.id
}

package com.ss.android.lark.mail.impl.compose.inlineai.entity

/**
 * What the compose editor hands the inline AI: the selection (its text, whether it is only a
 * cursor, its range and top), the quoted history of a reply, and the mail's subject.
 */
data class InlineAIContext(
    val selectedText: String,
    val isCollapsed: Boolean,
    val selectionRange: String,
    val selectionTop: Int,
    val historyQuoteContent: String,
    val isReply: Boolean,
    val subject: String
) {
    /** The text the AI's answer replaces or goes below. */
    fun getOriginText(): String = selectedText
}

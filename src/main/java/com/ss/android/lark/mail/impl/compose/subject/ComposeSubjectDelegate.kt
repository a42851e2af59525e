package com.ss.android.lark.mail.impl.compose.subject

/**
 * The subject area of the compose page.
 */
interface ComposeSubjectDelegate {
    fun getSubject(): String

    fun setSubject(subject: String?)
}

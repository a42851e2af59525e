package com.ss.android.lark.mail.impl.compose.subject

/**
 * Told of what the user does in the subject area of the compose page.
 */
interface SubjectEventDelegate {
    fun onSubjectChanged(subject: String)

    fun onCoverChanged(coverToken: String?) {}
}

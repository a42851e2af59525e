package com.ss.android.lark.mail.impl.entity

/**
 * A page of the stranger threads: the threads, and whether it is the last page.
 */
data class StrangerThreadPage(
    val threads: List<MailThread>?,
    val isLastPage: Boolean
)

package com.ss.android.lark.mail.impl.action

import com.ss.android.lark.mail.impl.entity.MailThread

/**
 * Thread list operations on loaded threads.
 */
object MailThreadAction {
    /**
     * The result of refreshing loaded threads: the threads as they are now, and the ids of those
     * that left the label.
     */
    data class RefreshResult(
        val threads: List<MailThread>?,
        val deletedThreadIds: List<String>?
    )
}

package com.ss.android.lark.mail.impl.service.watchers.rustwatchers

import com.bytedance.lark.pb.email.client.v1.MailGetLongRunningTaskResponse

/**
 * Writes the state of a long-running task for the log.
 */
object BatchStatusFormatter {
    @JvmStatic
    fun format(status: MailGetLongRunningTaskResponse?): String =
        if (status == null) "null" else "${status.task_status?.name}(${status.progress})"

    @JvmStatic
    fun formatted(status: MailGetLongRunningTaskResponse?): String = format(status)
}

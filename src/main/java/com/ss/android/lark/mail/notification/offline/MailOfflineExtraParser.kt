package com.ss.android.lark.mail.notification.offline

import com.ss.android.lark.notification.export.offline.IOfflineExtraParser
import com.ss.android.lark.notification.export.offline.OfflineNotice

/**
 * Reads the mail part of an offline notice: which message of which thread, label and account it
 * is about, from the notice's "extra" object.
 */
class MailOfflineExtraParser(data: OfflineNotice) : IOfflineExtraParser {
    val threadId: String?
    val messageId: String?
    val labelId: String?
    val accountId: String?

    init {
        val extra = data.json.getJSONObject("extra")
        threadId = extra?.getString("thread_id")
        messageId = extra?.getString("message_id") ?: data.messageId
        labelId = extra?.getString("label_id")
        accountId = extra?.getString("account_id")
    }

    /** The link that opens the message, as a notification of the mail bot gives it. */
    fun getAppLink(): String =
        "lark://client/mail/forward_to_notification?thread_id=${threadId.orEmpty()}&message_id=${messageId.orEmpty()}" +
            "&label_id=${labelId.orEmpty()}&account_id=${accountId.orEmpty()}"
}

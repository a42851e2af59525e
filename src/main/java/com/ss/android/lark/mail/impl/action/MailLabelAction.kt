package com.ss.android.lark.mail.impl.action

import android.content.Context
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.mail.impl.utils.MailStringUtils

/**
 * Moves one message of a thread, with its drafts and scheduled sends, to the trash from the
 * label it is in, and says so in a toast.
 */
class MailLabelAction(
    context: Context,
    threadId: String?,
    messageId: String?,
    scheduleSendIds: List<String>,
    draftIds: List<String>,
    fromLabelId: String?,
    ignoreUnauthorizedFrom: Boolean
) : TrashMessageAction(threadId ?: "", messageId ?: "", draftIds, scheduleSendIds, fromLabelId ?: "", ignoreUnauthorizedFrom) {
    override fun getSuccessTip(): String = MailStringUtils.getString(R.string.Mail_ThreadAction_TrashToast)
}

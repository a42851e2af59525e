package com.ss.android.lark.mail.impl.message.template

import com.ss.android.lark.mail.impl.entity.MailMessage

/**
 * Decides how a message is first shown in the message page: expanded, and picked out.
 */
interface ClickListener {
    fun isExpanded(message: MailMessage): Boolean

    fun isSelected(message: MailMessage): Boolean
}

package com.ss.android.lark.mail.impl.utils

import com.ss.android.lark.mail.impl.entity.MailAddress

/**
 * How a mail address is named on the mail pages.
 */
object MailAddressFormatter {
    /** The address's name, or the address itself when it has none. */
    @JvmStatic
    fun getDisplayName(address: MailAddress, labelId: String?): String =
        address.name?.takeIf { it.isNotBlank() } ?: address.address ?: ""
}

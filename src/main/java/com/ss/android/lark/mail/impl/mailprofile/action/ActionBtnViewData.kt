package com.ss.android.lark.mail.impl.mailprofile.action

/**
 * The action button of a mail profile: add the address to the contacts, or write to it.
 */
data class ActionBtnViewData(val type: Type, val enabled: Boolean) {
    enum class Type {
        ADD_CONTACT,
        SEND_MAIL
    }
}

package com.ss.android.lark.mail.impl.mailprofile

/**
 * One line of a mail profile: what it is and its value.
 */
data class FieldViewData(val key: String, val value: String)

package com.ss.android.encryption.upgrade.util

/** Describes the error codes of the upgrade that come without a message. */
object ErrorMessageProvider {
    @JvmStatic
    fun getMessageFormatter(): (Int) -> String = { code -> "encryption upgrade error $code" }
}

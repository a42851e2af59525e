package com.bytedance.fido_sdk.webauthn

/** Stand-in for the maker's FIDO SDK (its own library): WebAuthn's URL-safe Base64. */
object Base64Util {
    @JvmStatic
    fun encode(bytes: ByteArray): String = com.bytedance.fido_sdk.util.Base64Util.encode(bytes)
}

package com.bytedance.fido_sdk.transports.usb.ctap.makecredential

import com.bytedance.cbor.CborValue

/** Stand-in for the maker's FIDO SDK (its own library): a key's answer to authenticatorMakeCredential. */
interface MakeCredentialResponse {
    interface AttestedCredentialData {
        fun credentialId(): ByteArray
    }

    interface AuthenticatorData {
        fun attestedCredentialData(): AttestedCredentialData?
    }

    fun parsedAuthData(): AuthenticatorData

    fun authData(): ByteArray

    fun fmt(): String

    fun attStmt(): CborValue
}

package com.bytedance.fido_sdk.webauthn.model.response

/** Stand-in for the maker's FIDO SDK (its own library): a new credential as WebAuthn returns it. */
data class MakeCredentialResult(
    val rawId: String,
    val id: String,
    val attestationObject: AttestationObject,
    val type: String
) {
    data class AttestationObject(
        val attestationObject: String,
        val clientDataJSON: String,
        val transports: List<String>
    )
}

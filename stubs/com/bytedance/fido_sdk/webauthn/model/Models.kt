package com.bytedance.fido_sdk.webauthn.model

import org.json.JSONObject
import java.security.MessageDigest

/** Stand-in for the maker's FIDO SDK (its own library): the WebAuthn data the USB API handles. */
class RelyingPartyInfo(private val id: String, val name: String) {
    fun id(): String = id
}

class UserInfo2(val id: ByteArray, val name: String, val displayName: String)

class CredentialParam(val type: String, val alg: Int)

class CredentialDescriptor(private val id: ByteArray, private val transports: List<String>?, val type: String = "public-key") {
    fun id(): ByteArray = id

    fun transports(): List<String>? = transports
}

class AssertionResult(
    val originData: String,
    val credentialId: ByteArray,
    val userHandle: ByteArray?,
    val authData: ByteArray,
    val signature: ByteArray
) {
    fun credentialId(): ByteArray = credentialId
}

/** The client data of a request (WebAuthn's CollectedClientData). */
class CollectedClientData private constructor(val type: String, val challenge: String, val origin: String) {
    companion object {
        fun create(origin: String, challenge: String) = CollectedClientData("webauthn.create", challenge, origin)

        fun createForAssertion(origin: String, challenge: String) = CollectedClientData("webauthn.get", challenge, origin)
    }
}

object ClientDataHelper {
    fun toJson(data: CollectedClientData): String = JSONObject()
        .put("type", data.type)
        .put("challenge", data.challenge)
        .put("origin", data.origin)
        .toString()

    /** The client data hash: SHA-256 of its JSON. */
    fun toBytes(data: CollectedClientData): ByteArray =
        MessageDigest.getInstance("SHA-256").digest(toJson(data).encodeToByteArray())

}

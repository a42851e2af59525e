package com.ss.lark.android.passport.biz.feature.fido2.model

import com.google.gson.annotations.SerializedName

/**
 * The server's options for registering a security key (WebAuthn's creation options): the domain
 * the key is bound to, how long the user has (ms), and what the key signs.
 */
data class RegisterResponse(
    @SerializedName("domain") val domain: String? = null,
    @SerializedName("timeout") val timeout: Long? = null,
    @SerializedName("challenge") val challenge: String = "",
    @SerializedName("rp") val rp: Entity = Entity(),
    @SerializedName("user") val user: Entity = Entity(),
    @SerializedName("pub_key_cred_params") val pubKeyCredParams: List<Param> = emptyList(),
    @SerializedName("exclude_credentials") val excludeCredentials: List<String> = emptyList(),
    @SerializedName("attestation") val attestation: String = "none",
    @SerializedName("user_verification") val userVerification: Boolean = false
) {
    /** A relying party or a user: its id, name and shown name. */
    data class Entity(
        @SerializedName("id") val id: String = "",
        @SerializedName("name") val name: String = "",
        @SerializedName("display_name") val displayName: String = ""
    )

    /** A key type and COSE algorithm the server accepts. */
    data class Param(@SerializedName("type") val type: String = "public-key", @SerializedName("alg") val alg: Int = -7)
}

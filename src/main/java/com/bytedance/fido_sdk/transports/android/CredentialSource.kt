/*
 * Holds one stored credential with raw byte fields and converts it to and from Pojo, a Gson form
 * in which credentialId and userHandle are Base64 strings. toPojo and Pojo.toCredentialSource form
 * a round trip; signCount, rpId, alg, otherUI and metaInfo pass through unchanged.
 */
package com.bytedance.fido_sdk.transports.android

import com.bytedance.fido_sdk.util.Base64Util
import com.google.gson.annotations.SerializedName

/**
 * 凭证数据源模型类
 * 用于身份认证流程中的凭证数据源管理
 */
class CredentialSource(
    var signCount: UInt,
    val credentialId: ByteArray,
    val rpId: String?,
    val userHandle: ByteArray?,
    val alg: Int,
    val otherUI: String,
    private val metaInfo: Map<String, String>
) {
    /**
     * Computed once at construction, with the same encoding toPojo writes as id.
     */
    val encodedId = Base64Util.encode(credentialId)

    /**
     * convert to POJO with Base64 string
     */
    fun toPojo(): Pojo {
        return Pojo(
            signCount = signCount,
            id = Base64Util.encode(credentialId),
            rpId = rpId,
            userHandle = userHandle?.let { Base64Util.encode(it) },
            alg = alg,
            otherUI = otherUI,
            metaInfo = metaInfo
        )
    }

    /**
     * Fields are private, so they are read only through Gson reflection and toCredentialSource.
     */
    data class Pojo(
        @SerializedName("signCount") private var signCount: UInt,
        @SerializedName("id") private val id: String,
        @SerializedName("rpId") private val rpId: String?,
        @SerializedName("userHandle") private val userHandle: String?,
        @SerializedName("alg") private val alg: Int,
        @SerializedName("otherUI") private val otherUI: String,
        @SerializedName("metaInfo") private val metaInfo: Map<String, String>,
    ) {
        /**
         * convert back to CredentialSource
         */
        fun toCredentialSource(): CredentialSource {
            return CredentialSource(
                signCount,
                Base64Util.decode(id),
                rpId,
                userHandle?.let { Base64Util.decode(it) },
                alg,
                otherUI,
                metaInfo
            )
        }
    }
}

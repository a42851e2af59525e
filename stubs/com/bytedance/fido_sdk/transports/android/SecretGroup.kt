package com.bytedance.fido_sdk.transports.android

import com.bytedance.fido_sdk.transports.cose.CoseKey

/**
 * Stand-in for the maker's FIDO SDK (its own library): the key generators of the platform
 * authenticator, by COSE algorithm.
 */
abstract class SecretGroup(val alg: Int) {
    abstract fun generateKey(alias: String, strongBoxBackend: Boolean, clientDataHash: ByteArray?): CoseKey

    abstract fun sign(alias: String, data: ByteArray): ByteArray

    companion object {
        @JvmStatic
        fun algorithms(): Map<Int, SecretGroup> = mapOf(Es256KeyGenerator.alg to Es256KeyGenerator)
    }
}

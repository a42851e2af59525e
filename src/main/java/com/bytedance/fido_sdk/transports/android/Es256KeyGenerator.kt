/*
 * Creates and signs with P-256 ECDSA keys in the Android Keystore; each key can be used only
 * within five seconds after user authentication.
 */
package com.bytedance.fido_sdk.transports.android

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties

import com.bytedance.fido_sdk.FidoLog
import com.bytedance.fido_sdk.transports.cose.CoseKey
import com.bytedance.fido_sdk.transports.cose.EcCoseKey

import java.security.KeyStore
import java.security.PrivateKey
import java.security.Signature
import java.security.interfaces.ECPublicKey
import java.security.spec.ECGenParameterSpec

internal object Es256KeyGenerator : EcKeyGenerator(-7, 1) {
    override fun createSpec(
        alias: String,
        build: KeyGenParameterSpec.Builder.() -> Unit
    ): KeyGenParameterSpec {
        // The caller's build block runs after these defaults, so it can override any of them.
        return KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_SIGN)
            .setAlgorithmParameterSpec(ECGenParameterSpec("secp256r1"))
            .setDigests(KeyProperties.DIGEST_SHA256)
            .setUserAuthenticationRequired(true)
            .setUserAuthenticationValidityDurationSeconds(5)
            .apply(build)
            .build()
    }

    override fun toPublicKeyEntry(key: ECPublicKey): CoseKey {
        FidoLog.logger().log("ES256Support", "size:${key.encoded.size}")
        assert(key.encoded.size == 91)
        // Takes the last 64 bytes of the 91-byte encoding: bytes 27 to 58 become x and bytes 59 to
        // 90 become y, 32 bytes each.
        val x = key.encoded.copyOfRange(27, 59)
        val y = key.encoded.copyOfRange(59, 91)
        return EcCoseKey(alg, curve, x, y)
    }

    override fun sign(alias: String, data: ByteArray): ByteArray {
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        keyStore.load(null)
        // getKey returns null for an unknown alias, which makes this cast throw.
        val privateKey = keyStore.getKey(alias, null) as PrivateKey
        // SHA256withECDSA matches the SHA-256 digest the key was created with.
        val signature = Signature.getInstance("SHA256withECDSA")
        signature.initSign(privateKey)
        signature.update(data)
        return signature.sign()
    }
}

/*
 * Generates EC key pairs in the Android Keystore and returns the public half as a COSE key.
 * generateKey asks the subclass for a parameter spec and passes in an extra builder block. That
 * block adds StrongBox backing on API 28 and later, and an attestation challenge on API 24 and
 * later when a client data hash is given. The new public key then goes to the subclass converter.
 */
package com.bytedance.fido_sdk.transports.android

import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties

import com.bytedance.fido_sdk.transports.cose.CoseKey

import java.security.KeyPairGenerator
import java.security.interfaces.ECPublicKey

internal sealed class EcKeyGenerator(alg: Int, val curve: Int) :
    SecretGroup(alg) {
    /**
     * Implementations must apply build to the builder before calling build(), so the platform
     * options from generateKey reach the spec.
     */
    abstract fun createSpec(
        alias: String,
        build: KeyGenParameterSpec.Builder.() -> Unit
    ): KeyGenParameterSpec

    abstract fun toPublicKeyEntry(key: ECPublicKey): CoseKey

    override fun generateKey(
        alias: String,
        strongBoxBackend: Boolean,
        clientDataHash: ByteArray?
    ): CoseKey {
        val generator = KeyPairGenerator.getInstance(
            KeyProperties.KEY_ALGORITHM_EC,
            "AndroidKeyStore"
        )
        generator.initialize(createSpec(alias) {
            if (VERSION.SDK_INT >= VERSION_CODES.P) {
                setIsStrongBoxBacked(strongBoxBackend)
            }
            /**
             * @see KeyGenParameterSpec.getAttestationChallenge
             */
            if ((clientDataHash != null) && (VERSION.SDK_INT >= VERSION_CODES.N)) {
                setAttestationChallenge(clientDataHash)
            }
        })
        return toPublicKeyEntry(generator.generateKeyPair().public as ECPublicKey)
    }
}

/*
 * No-op builder block, usable as createSpec's build argument when no extra options are needed.
 */
package com.bytedance.fido_sdk.transports.android

import android.security.keystore.KeyGenParameterSpec

internal object EmptySpecBuilder : (KeyGenParameterSpec.Builder) -> Unit {
    override fun invoke(builder: KeyGenParameterSpec.Builder) {}
}

/*
 * Carries the requested credential parameters and the supported algorithms; the default copies
 * SecretGroup.algorithms() keys into a list.
 */
package com.bytedance.fido_sdk.transports.android

import com.bytedance.fido_sdk.model.credential.CredentialParam

internal class UnsupportedAlgError(
    val allowedAlg: List<CredentialParam>,
    val supportedAlg: List<Int> = SecretGroup.algorithms().keys.toList()
) : Throwable("UnsupportedAlg")

/*
 * Reports lost credential sources; when assertions run, the init check rejects an empty list.
 */
package com.bytedance.fido_sdk.transports.android

internal class KeyLossError(val resources: List<CredentialSource>) :
    Throwable("KeyLoss") {
    init {
        assert(resources.isNotEmpty())
    }
}

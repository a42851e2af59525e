/*
 * Contract for loading and saving the whole list of credential sources.
 */
package com.bytedance.fido_sdk.transports.android

internal interface KeyResourceStore {
    fun loadKeys(): List<CredentialSource>
    fun saveKeys(keys: List<CredentialSource>)
}

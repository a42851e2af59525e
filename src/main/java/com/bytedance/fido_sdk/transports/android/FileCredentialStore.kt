/*
 * Persists the credential list as a JSON array of CredentialSource.Pojo in one file, implementing
 * KeyResourceStore. loadKeys parses the whole file and saveKeys overwrites it with the full list.
 */
package com.bytedance.fido_sdk.transports.android

import com.bytedance.fido_sdk.util.JsonUtil
import com.google.gson.reflect.TypeToken
import java.io.File
import java.io.IOException

class FileCredentialStore(private val file: File) : KeyResourceStore {
    @Throws(IOException::class)
    override fun loadKeys(): List<CredentialSource> {
        // Any read or parse failure becomes null; an empty file, for which Gson returns null,
        // fails the non-null assignment and ends here too.
        val credentials = runCatching {
            val content = file.readText()
            val credentialPojoList: List<CredentialSource.Pojo> =
                JsonUtil.getGson().fromJson(content, CredentialListTypeToken().type)
            return@runCatching credentialPojoList.map { it.toCredentialSource() }
        }.getOrNull()
        // A missing or unreadable file is reset to an empty list.
        if (credentials == null) {
            val defaultCredentials = listOf<CredentialSource>()
            val json = JsonUtil.toJson(defaultCredentials.map { it.toPojo() })
            // Overwrites a corrupt file with an empty array; an IOException from this write
            // escapes.
            file.writeText(json)
            return defaultCredentials
        } else {
            return credentials
        }
    }

    /**
     * Subclassing captures the generic List<Pojo> type so Gson knows the element type.
     */
    class CredentialListTypeToken : TypeToken<List<CredentialSource.Pojo>>()

    @Throws(IOException::class)
    override fun saveKeys(keys: List<CredentialSource>) {
        val json = JsonUtil.toJson(keys.map { it.toPojo() })
        file.writeText(json)
    }
}

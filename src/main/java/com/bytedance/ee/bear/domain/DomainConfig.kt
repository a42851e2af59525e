/*
 * Assembles an https address from a domain, two path segments and query parameters with Android's
 * Uri.Builder, behind one shared instance.
 */
package com.bytedance.ee.bear.domain

import android.net.Uri

/** Builds the documents' addresses on a domain: https://domain/type/token?params. */
class DomainConfig private constructor() {
    fun buildUrl(domain: String?, type: String?, token: String?, params: Map<String, String>?): String {
        val builder = Uri.Builder().scheme("https").authority(domain).appendPath(type).appendPath(token)
        // Appended in the map's iteration order; a null map adds no query.
        params?.forEach { (key, value) -> builder.appendQueryParameter(key, value) }
        return builder.build().toString()
    }

    companion object {
        private val INSTANCE = DomainConfig()

        @JvmStatic
        fun getInstance(): DomainConfig = INSTANCE
    }
}

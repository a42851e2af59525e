package com.ss.android.lark.http.url

import android.net.Uri

/** Adds query parameters to urls. */
object UrlBuilder {
    /** [url] with [params] appended to its query; a null url counts as empty. */
    @JvmStatic
    fun appendParams(url: String?, params: Map<String, String>): String {
        val builder = Uri.parse(url ?: "").buildUpon()
        params.forEach { (key, value) -> builder.appendQueryParameter(key, value) }
        return builder.build().toString()
    }

    @JvmStatic
    fun appendQueryParams(url: String?, params: Map<String, String>): String = appendParams(url, params)
}

package com.bytedance.ee.bear.bitable.websubpage

import android.content.Context
import android.webkit.MimeTypeMap
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import java.io.ByteArrayInputStream

/**
 * Answers a sub page's requests for files the app ships (SubPageResources, by the request's last
 * path segment); null lets the web view load the rest from the network.
 */
class ResourceInterceptor(private val context: Context) {
    fun intercept(request: WebResourceRequest?): WebResourceResponse? {
        val name = request?.url?.lastPathSegment ?: return null
        val bytes = SubPageResources.get(name) ?: return null
        val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substringAfterLast('.', "")) ?: "text/plain"
        return WebResourceResponse(mime, "utf-8", ByteArrayInputStream(bytes))
    }
}

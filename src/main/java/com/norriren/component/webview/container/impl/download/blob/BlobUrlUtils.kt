package com.norriren.component.webview.container.impl.download.blob

/** Tells blob: URLs, whose bytes live in the page. */
object BlobUrlUtils {
    @JvmStatic
    fun isBlobUrl(url: String?): Boolean = url?.startsWith("blob:", ignoreCase = true) == true
}

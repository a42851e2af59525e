/*
 * Receives one request's outcome: extracted page content or an error message.
 */
package com.bytedance.lark.webview.container.impl.handlers

interface ContentCallback {
    fun onContent(content: String)

    fun onError(errorMessage: String)
}

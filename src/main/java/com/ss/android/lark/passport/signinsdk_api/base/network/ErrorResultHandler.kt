package com.ss.android.lark.passport.signinsdk_api.base.network

import com.ss.android.lark.passport.signinsdk_api.base.NetworkErrorResult

/**
 * An HTTP answer: its status and body (and headers). It is a NetworkErrorResult so that one
 * callback takes both answers and errors; isHttpSuccess tells them apart.
 */
class ErrorResultHandler(val httpStatusCode: Int?, val body: String?) :
    NetworkErrorResult(httpStatusCode ?: -1, body) {
    private val headers = mutableMapOf<String, String>()

    fun setHeaders(headers: Map<String, String>?) {
        this.headers.clear()
        headers?.let { this.headers.putAll(it) }
    }

    fun getHeaders(): Map<String, String> = headers

    fun isHttpSuccess(): Boolean = httpStatusCode != null && httpStatusCode in 200..299
}

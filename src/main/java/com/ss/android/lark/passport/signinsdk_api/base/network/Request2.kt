package com.ss.android.lark.passport.signinsdk_api.base.network

/**
 * One passport HTTP request: method, URL, headers and a JSON body.
 */
open class Request2(
    val method: String,
    val url: String,
    val headers: MutableMap<String, String> = mutableMapOf(),
    val body: Map<String, Any?> = emptyMap()
) {
    companion object {
        const val GET = "GET"
        const val POST = "POST"
    }
}

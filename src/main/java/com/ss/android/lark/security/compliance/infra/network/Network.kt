package com.ss.android.lark.security.compliance.infra.network

import com.ss.android.lark.http.model.http.HttpMethod
import java.lang.reflect.Type

/** A request to the security compliance server: where it goes, how, and its JSON body. */
class NetworkRequest(
    val host: String,
    val path: String,
    val method: HttpMethod,
    val body: String?,
    val headers: Map<String, String>,
    /** Whether the request carries the signed-in user's session. */
    val userScoped: Boolean
) {
    val url: String
        get() = if (host.startsWith("http")) host + path else "https://$host$path"
}

/** Builds a NetworkRequest. */
class RequestBuilder {
    class Builder(private val userScoped: Boolean) {
        private var host = ""
        private var path = ""
        private var method = HttpMethod.GET
        private var body: String? = null
        private val headers = LinkedHashMap<String, String>()

        fun host(host: String) = apply { this.host = host }

        fun path(path: String) = apply { this.path = path }

        fun method(method: HttpMethod) = apply { this.method = method }

        fun body(json: String?) = apply { this.body = json }

        fun header(name: String, value: String) = apply { headers[name] = value }

        fun build() = NetworkRequest(host, path, method, body, headers, userScoped)
    }
}

/** The parsed answer of a request. */
class NetworkResponse<T>(private val body: T?, val statusCode: Int) {
    fun body(): T? = body
}

/** Why a request failed: no answer (network), an HTTP error, or an answer that isn't JSON. */
class NetworkErrorResult(val errorType: Int, val originalErrorCode: Int, val errorMessage: String?) {
    companion object {
        const val TYPE_NETWORK = 1
        const val TYPE_HTTP = 2
        const val TYPE_PARSE = 3
    }
}

/** Gets the answer of a request, parsed as responseType(). */
interface NetworkCallback<T> {
    /** The type the answer is parsed as; callbacks give it under one of these two names. */
    fun responseType(): Type = getResponseType()

    fun getResponseType(): Type = responseType()

    fun onSuccess(data: NetworkResponse<T>)

    fun onError(networkErrorResult: NetworkErrorResult)
}

/*
 * Sends a POST with a JSON string body to the current API host and maps the network layer's
 * callback onto its own two-method Callback. The response body is parsed as a Gson JsonObject.
 */
package com.ss.android.lark.audit.http

import com.google.gson.JsonObject
import com.ss.android.lark.http.model.http.HttpMethod
import com.ss.android.lark.security.compliance.infra.network.NetworkCallback
import com.ss.android.lark.security.compliance.infra.network.NetworkErrorResult
import com.ss.android.lark.security.compliance.infra.network.NetworkResponse
import com.ss.android.lark.security.compliance.infra.network.RequestBuilder
import com.ss.android.lark.security.compliance.infra.network.common.NetworkCommon
import com.ss.android.lark.security.compliance.infra.network.userscpoe.UserScopeRequestService
import java.lang.reflect.Type

/** Posts the audit SDK's JSON requests to the API server. */
class AuditHttpClient(private val service: UserScopeRequestService = UserScopeRequestService()) {
    interface Callback {
        fun onSuccess(response: JsonObject?)

        fun onError(code: Int, message: String?)
    }

    fun post(path: String, body: String, callback: Callback) {
        val host = NetworkCommon.instance.host()
        // With no host, nothing is sent and the callback hears -1 at once, on the caller's thread.
        if (host.isNullOrEmpty()) {
            callback.onError(-1, "no api host")
            return
        }
        val request = RequestBuilder.Builder(true).host(host).path(path).method(HttpMethod.POST).body(body).build()
        service.send(request, object : NetworkCallback<JsonObject> {
            override fun responseType(): Type = JsonObject::class.java

            // The parsed body is passed on as it is, so it may be null.
            override fun onSuccess(data: NetworkResponse<JsonObject>) = callback.onSuccess(data.body())

            override fun onError(networkErrorResult: NetworkErrorResult) =
                callback.onError(networkErrorResult.originalErrorCode, networkErrorResult.errorMessage)
        })
    }
}

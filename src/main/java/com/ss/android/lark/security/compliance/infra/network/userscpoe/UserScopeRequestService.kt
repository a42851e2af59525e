/*
 * Turns a NetworkRequest into the SDK's HTTP command, sends it asynchronously and maps the outcome
 * onto the caller's NetworkCallback. Each SDK callback leads to exactly one of the caller's
 * onSuccess or onError, with the error type telling a failed send, a non-2xx status and an
 * unparsable body apart.
 */
package com.ss.android.lark.security.compliance.infra.network.userscpoe

import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.basic.v1.SendHttpRequest
import com.bytedance.lark.pb.basic.v1.SendHttpResponse
import com.google.gson.Gson
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.http.model.http.HttpMethod
import com.ss.android.lark.sdk.SdkSender
import com.ss.android.lark.security.compliance.infra.network.NetworkCallback
import com.ss.android.lark.security.compliance.infra.network.NetworkErrorResult
import com.ss.android.lark.security.compliance.infra.network.NetworkRequest
import com.ss.android.lark.security.compliance.infra.network.NetworkResponse
import javax.inject.Inject

/**
 * Sends the compliance requests of the signed-in user through the Rust SDK's HTTP command, which
 * adds the user's session, and parses the JSON answer.
 */
class UserScopeRequestService @Inject constructor() {
    private val gson = Gson()

    fun <T> send(request: NetworkRequest, callback: NetworkCallback<T>) {
        // Any method other than POST is sent as GET.
        val builder = SendHttpRequest.Builder()
            .method(if (request.method == HttpMethod.POST) SendHttpRequest.Method.POST else SendHttpRequest.Method.GET)
            .url(request.url)
            .headers(request.headers)
        // A request with a null body sends no JSON body at all.
        request.body?.let { builder.json_body(it) }
        SdkSender.asynSendRequestNonWrap(Command.SEND_HTTP, builder, object : IGetDataCallback<SendHttpResponse> {
            override fun onSuccess(data: SendHttpResponse) {
                // A reply without a status code counts as 200, so it is treated as a success and
                // its body is parsed.
                val status = data.http_status_code ?: 200
                // For example, a 404 reply goes to onError as TYPE_HTTP with code 404 and the raw
                // reply body as the message.
                if (status !in 200..299) {
                    callback.onError(NetworkErrorResult(NetworkErrorResult.TYPE_HTTP, status, data.json_body))
                    return
                }
                val body = try {
                    // A missing reply body is parsed as an empty string, for which Gson returns
                    // null rather than throwing, so onSuccess can receive a NetworkResponse whose
                    // body() is null.
                    gson.fromJson<T>(data.json_body ?: "", callback.responseType())
                } catch (e: Exception) {
                    // The HTTP status is kept as the error code, so a parse error still shows
                    // which 2xx status came back.
                    callback.onError(NetworkErrorResult(NetworkErrorResult.TYPE_PARSE, status, e.message))
                    return
                }
                callback.onSuccess(NetworkResponse(body, status))
            }

            override fun onError(err: ErrorResult) {
                // The SDK's own error code and message are carried over unchanged.
                callback.onError(NetworkErrorResult(NetworkErrorResult.TYPE_NETWORK, err.errorCode, err.errorMsg))
            }
        }) { SendHttpResponse.ADAPTER.decode(it) }
    }
}

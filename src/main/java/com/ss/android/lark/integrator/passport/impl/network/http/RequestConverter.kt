package com.ss.android.lark.integrator.passport.impl.network.http

import com.bytedance.lark.pb.basic.v1.SendHttpRequest
import com.ss.android.lark.passport.signinsdk_api.base.network.Request2
import org.json.JSONObject

/**
 * Turns a passport request into the SDK's HTTP request: method, URL, headers and the body as
 * JSON. A method other than GET or POST gives null (the request can't be sent).
 */
object RequestConverter {
    @JvmStatic
    fun convert(request: Request2): SendHttpRequest.Builder? {
        val method = when (request.method.uppercase()) {
            Request2.GET -> SendHttpRequest.Method.GET
            Request2.POST -> SendHttpRequest.Method.POST
            else -> return null
        }
        val builder = SendHttpRequest.Builder()
            .method(method)
            .url(request.url)
            .headers(request.headers)
        if (method == SendHttpRequest.Method.POST) {
            builder.json_body(JSONObject(request.body).toString())
        }
        return builder
    }
}

/*
 * Holds one Gson and one InterceptorManager, which every request shares. sendRequest takes the
 * interceptor lists, makes the URL absolute with withHost, and chains the request interceptors
 * before handing the request to SendHttpApi. Inside the callback, the response interceptors run
 * first, then the status check, then parse, and each outcome goes to one ResponseCallbackWrapper.
 */
package com.ss.android.lark.passport.infra.base.network.manager

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.ss.android.lark.passport.base.core.log.PassportLog
import com.ss.android.lark.passport.infra.base.network.handler.CommonCodeHandlers
import com.ss.android.lark.passport.infra.base.network.interceptor.request.RequestInterceptor
import com.ss.android.lark.passport.infra.base.network.interceptor.response.ResponseInterceptor
import com.ss.android.lark.passport.infra.base.rust.SendHttpApi
import com.ss.android.lark.passport.infra.service.IDomainService
import com.ss.android.lark.passport.infra.service.PassportConfigService
import com.ss.android.lark.passport.signinsdk_api.base.NetworkErrorResult
import com.ss.android.lark.passport.signinsdk_api.base.network.Callback2
import com.ss.android.lark.passport.signinsdk_api.base.network.ErrorResultHandler
import com.ss.android.lark.passport.signinsdk_api.base.network.Request2
import com.ss.android.lark.passport.signinsdk_api.base.network.RequestCallback
import com.ss.android.lark.passport.signinsdk_api.base.network.ResponseModel
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Sends passport requests through the SDK's HTTP command (SendHttpApi): a path is put on the
 * passport host; the request and response interceptors run in order; a 2xx answer's JSON body
 * {"code", "message", "data"} becomes a ResponseModel whose data is parsed into the callback's
 * type, anything else an error. The callback hears it through ResponseCallbackWrapper (on the
 * main thread).
 */
object NetworkManager {
    private const val TAG = "NetworkManager"
    private val gson = Gson()
    private val interceptors = InterceptorManager()

    @JvmStatic
    fun interceptorManager(): InterceptorManager = interceptors

    /**
     * The defaults copy the registered interceptors when the call is made, so an interceptor added
     * while a request is in flight affects only later requests.
     */
    @JvmStatic
    @JvmOverloads
    fun <T> sendRequest(
        request: Request2,
        callback: Callback2<T>,
        requestInterceptors: List<RequestInterceptor> = interceptors.requestInterceptors(request),
        responseInterceptors: List<ResponseInterceptor> = interceptors.responseInterceptors(request)
    ) {
        // Each request gets its own CommonCodeHandlers, and results reach the callback only
        // through this wrapper.
        val wrapper = ResponseCallbackWrapper(CommonCodeHandlers(), callback)
        var toSend = withHost(request)
        // Each interceptor receives the previous one's output, so they apply in list order; with
        // none, the request goes out exactly as withHost left it.
        requestInterceptors.forEach { toSend = it.interceptRequest(toSend) }
        val sent = toSend
        PassportConfigService.getService(SendHttpApi::class.java).sendHttp(sent, RequestCallback { result ->
            if (result !is ErrorResultHandler) {
                wrapper.onError(result)
                return@RequestCallback
            }
            var answer: ErrorResultHandler = result
            // For each interceptor, interceptResponse runs first and its output goes into
            // interceptRequest together with the sent request. Example: for A then B the answer is
            // B.interceptRequest(B.interceptResponse(A.interceptRequest(A.interceptResponse(result)))).
            responseInterceptors.forEach { answer = it.interceptRequest(sent, it.interceptResponse(answer, null)) }
            if (!answer.isHttpSuccess()) {
                // On a failed HTTP status the body is never parsed; the error keeps the handler's
                // code and puts the status in the message.
                wrapper.handleError(NetworkErrorResult(answer.errorCode, "http status ${answer.httpStatusCode}"), answer)
                return@RequestCallback
            }
            val model = try {
                parse<T>(answer.body, wrapper.getConvertType())
            } catch (e: Exception) {
                PassportLog.error(TAG, "bad response of ${sent.url}", e)
                // Any parse failure, such as a body that is not a JSON object, becomes error code
                // -1 carrying the exception message.
                wrapper.handleError(NetworkErrorResult(-1, "bad response: ${e.message}"), answer)
                return@RequestCallback
            }
            wrapper.onSuccess(model)
        })
    }

    private fun withHost(request: Request2): Request2 {
        // Any URL beginning with "http", including "https", counts as absolute and is kept as it
        // is.
        if (request.url.startsWith("http")) return request
        val host = PassportConfigService.getService(IDomainService::class.java)
            .getAccountsHost(IDomainService.UrlUnitType.CURRENT_UNIT)
        return Request2(request.method, "https://$host${request.url}", request.headers, request.body)
    }

    private fun <T> parse(body: String?, type: java.lang.reflect.Type): ResponseModel<T> {
        // A null body is read as an empty object; a body that is not a JSON object throws, and
        // sendRequest reports that as an error.
        val json = JsonParser.parseString(body ?: "{}").asJsonObject
        // A missing or JSON-null code counts as 0, while a missing message or missing data stays
        // null.
        val code = json.get("code")?.takeIf { !it.isJsonNull }?.asInt ?: 0
        val message = json.get("message")?.takeIf { !it.isJsonNull }?.asString
        val data: T? = json.get("data")?.takeIf { !it.isJsonNull }?.let { gson.fromJson<T>(it, type) }
        return ResponseModel(code, message, data)
    }

    /** The interceptors every passport request goes through (none until one is added). */
    class InterceptorManager {
        private val request = CopyOnWriteArrayList<RequestInterceptor>()
        private val response = CopyOnWriteArrayList<ResponseInterceptor>()

        fun addRequestInterceptor(interceptor: RequestInterceptor) {
            request.add(interceptor)
        }

        fun addResponseInterceptor(interceptor: ResponseInterceptor) {
            response.add(interceptor)
        }

        /**
         * These return copies, so callers can change the lists without touching the registered
         * interceptors.
         */
        fun requestInterceptors(request: Request2): MutableList<RequestInterceptor> = ArrayList(this.request)

        fun responseInterceptors(request: Request2): MutableList<ResponseInterceptor> = ArrayList(response)
    }
}

/*
 * Sends the two security key registration requests to the passport server as POSTs. Both requests
 * share one send path. Both carry the same body fields, and each hands the response's log id
 * header to onLogId before callback sees the answer.
 */
package com.ss.lark.android.passport.biz.feature

import com.ss.android.lark.passport.infra.base.network.service.RequestService
import com.ss.android.lark.passport.signinsdk_api.base.BaseStepData
import com.ss.android.lark.passport.signinsdk_api.base.network.Callback2
import com.ss.android.lark.passport.signinsdk_api.base.network.Request2

/**
 * The passport server's security key registration: begin gives the options that the key signs,
 * finish hands the key's new credential in. Each request's log id goes to onLogId.
 */
object FeatureApi {
    const val BEGIN_PATH = "/accounts/security_key/register/begin"
    const val FINISH_PATH = "/accounts/security_key/register/finish"
    /**
     * The response header the server's log id is read from.
     */
    const val LOG_ID_HEADER = "x-tt-logid"

    @JvmStatic
    fun beginFlow(flowType: String?, displayName: String, credential: Map<String, Any>?, onLogId: (String) -> Unit, callback: Callback2<BaseStepData>) =
        send(BEGIN_PATH, flowType, displayName, credential, onLogId, callback)

    @JvmStatic
    fun finishFlow(flowType: String?, displayName: String, credential: Map<String, Any>?, onLogId: (String) -> Unit, callback: Callback2<BaseStepData>) =
        send(FINISH_PATH, flowType, displayName, credential, onLogId, callback)

    /**
     * The body keeps null values as given: a null flowType or credential is sent as a null entry,
     * not left out. The request starts with no extra headers.
     */
    private fun send(path: String, flowType: String?, displayName: String, credential: Map<String, Any>?, onLogId: (String) -> Unit,
                     callback: Callback2<BaseStepData>) {
        val body = mapOf("flow_type" to flowType, "display_name" to displayName, "credential" to credential)
        // The interceptor only reads headers: onLogId runs only when the header is present, and
        // the answer still goes on to callback.
        RequestService.sendWithInterceptors(Request2(Request2.POST, path, mutableMapOf(), body), callback,
            responseInterceptor = RequestService.createResponseInterceptor { answer -> answer.getHeaders()[LOG_ID_HEADER]?.let(onLogId) })
    }
}

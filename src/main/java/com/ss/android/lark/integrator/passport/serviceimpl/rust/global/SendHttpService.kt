/*
 * Turns a passport Request2 into a Rust SEND_HTTP request, sends it through the global Rust client
 * and reports the outcome to an optional callback. The result arrives in the subscribe lambdas,
 * not as a return value. A reply becomes an ErrorResultHandler holding status code, body text and
 * headers. A failure becomes a NetworkErrorResult that keeps ErrorResult's codes when it has them.
 */
package com.ss.android.lark.integrator.passport.serviceimpl.rust.global

import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.basic.v1.SendHttpResponse
import com.bytedance.lark.rustclient.api.GlobalRustClient
import com.bytedance.lark.rustclient.api.RustRequest
import com.bytedance.lark.rustclient.api.toObservable
import com.norriren.framework.callback.Entity.ErrorResult
import com.ss.android.lark.integrator.passport.impl.network.http.RequestConverter
import com.ss.android.lark.passport.base.core.log.PassportLog
import com.ss.android.lark.passport.infra.base.rust.RustBaseService
import com.ss.android.lark.passport.infra.base.rust.SendHttpApi
import com.ss.android.lark.passport.signinsdk_api.base.NetworkErrorResult
import com.ss.android.lark.passport.signinsdk_api.base.network.ErrorResultHandler
import com.ss.android.lark.passport.signinsdk_api.base.network.Request2
import com.ss.android.lark.passport.signinsdk_api.base.network.RequestCallback

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SendHttpService @Inject constructor(private val globalRustClient: GlobalRustClient) : RustBaseService(), SendHttpApi {
    override fun getLogTag(): String {
        return "SendHttpCommandService"
    }

    override fun sendHttp(iRequest: Request2, callback: RequestCallback?) {
        PassportLog.info(logTag, "asyncSendHttp start")
        checkInit()
        var builder = RequestConverter.convert(iRequest)
        // A null builder reports code -1 and skips the send; if the callback is also null, the
        // outcome is dropped without notice.
        if (builder == null){
            callback?.onResult(NetworkErrorResult(-1, "builder is null"))
            return
        }
        // The success lambda runs for any reply Rust returns, so non-2xx HTTP statuses also arrive
        // there, not in the error lambda.
        globalRustClient.send(RustRequest(builder, SendHttpResponse.RAW_TYPE_ADAPTER, Command.SEND_HTTP)).observeAsync().toObservable().subscribe({
            PassportLog.info(logTag, "asyncSendHttp success")
            // Kotlin's String(ByteArray) decodes the body as UTF-8.
            var result = ErrorResultHandler(it.result.http_status_code, String(it.result.body.toByteArray()))
            result.setHeaders(it.result.headers)
            callback?.onResult(result)
        }, {
            PassportLog.error(logTag, "asyncSendHttp error, "+it.message)
            // An ErrorResult keeps all four of its fields; any other Throwable is reduced to code
            // -1 and its message, which may be null.
            if (it is ErrorResult) {
                val errorResult = it
                callback?.onResult(NetworkErrorResult(errorResult.errorCode, errorResult.displayMsg, errorResult.code, errorResult.debugMsg))
            } else {
                callback?.onResult(NetworkErrorResult(-1, it.message))
            }
        })
    }

}

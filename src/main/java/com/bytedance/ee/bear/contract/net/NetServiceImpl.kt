/*
 * Sends the documents' requests as HTTP over the SDK and turns each answer into a Flowable of one
 * parsed value. The three create methods each return a new Puller around the given parser. Its
 * pull builds the SDK request with buildHttpRequest and sends it with the SEND_HTTP command. When
 * the answer arrives, it either emits the parsed body and completes, or fails with a
 * ServerErrorException carrying the server's or the SDK's code.
 */
package com.bytedance.ee.bear.contract.net

import android.net.Uri
import com.bytedance.ee.bear.contract.NetService
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.basic.v1.SendHttpRequest
import com.bytedance.lark.pb.basic.v1.SendHttpResponse
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.dynamicconfig.service.impl.DynamicConfigManager
import com.ss.android.lark.sdk.SdkSender
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import org.json.JSONObject

/**
 * The documents' requests, sent as HTTP through the SDK's SEND_HTTP command to the documents'
 * domain. GET parameters go in the query, POST parameters in a JSON body.
 */
class NetServiceImpl : NetService {
    override fun <T> createPuller(parser: NetService.Parser<T>): NetService.Puller<T> = Puller(parser)

    override fun <T> createRequester(parser: NetService.Parser<T>): NetService.Puller<T> = Puller(parser)

    override fun <T> createService(parser: NetService.Parser<T>): NetService.Puller<T> = Puller(parser)

    private class Puller<T>(private val parser: NetService.Parser<T>) : NetService.Puller<T> {
        // Flowable.create runs this block once for each subscriber, so every subscription sends
        // its own request, and at most one value is emitted.
        override fun pull(request: NetService.Request): Flowable<T> = Flowable.create({ emitter ->
            SdkSender.asynSendRequestNonWrap(Command.SEND_HTTP, buildHttpRequest(request),
                object : IGetDataCallback<SendHttpResponse> {
                    override fun onSuccess(response: SendHttpResponse) {
                        try {
                            val body = response.json_body ?: ""
                            // An empty body counts as code 0 and goes to the parser; a body such
                            // as {"code":4,"msg":"x"} ends the stream with code 4 and message x.
                            val code = if (body.isEmpty()) 0 else JSONObject(body).optInt("code", 0)
                            if (code != 0) {
                                emitter.onError(NetService.ServerErrorException(code, JSONObject(body).optString("msg")))
                            } else {
                                emitter.onNext(parser.parse(body)!!)
                                emitter.onComplete()
                            }
                        } catch (e: Exception) {
                            emitter.tryOnError(e)
                        }
                    }

                    override fun onError(err: ErrorResult) {
                        emitter.tryOnError(NetService.ServerErrorException(err.errorCode, err.errorMsg ?: ""))
                    }
                }, SdkSender.IParser { SendHttpResponse.ADAPTER.decode(it) })
        }, BackpressureStrategy.BUFFER)
    }

    companion object {
        @JvmStatic
        fun buildHttpRequest(request: NetService.Request): SendHttpRequest.Builder {
            val builder = SendHttpRequest.Builder()
            val uri = Uri.Builder().scheme("https").authority(DynamicConfigManager.getInstance().getDomain("docs"))
                .encodedPath(request.path)
            if (request.method == NetService.METHOD_POST) {
                builder.method = SendHttpRequest.Method.POST
                builder.json_body = JSONObject(request.params as Map<*, *>).toString()
            } else {
                builder.method = SendHttpRequest.Method.GET
                request.params.forEach { (key, value) -> uri.appendQueryParameter(key, value) }
            }
            builder.url = uri.build().toString()
            builder.headers = HashMap()
            return builder
        }
    }
}

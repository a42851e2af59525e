/*
 * Sends a Wire request through a RustClient, either waiting for the result in execute or
 * asynchronously with results routed to a NetCallback, and uses the parent class's behaviour when
 * no client is available. Both paths build the request with newBuilder and stop if validate
 * rejects it. In the async path an ImCommand is wrapped as a POST_GATEWAY request carrying that
 * ImCommand, while a Command is sent as itself. Successful async responses go to
 * RustResponseConsumer. Errors go to the network dependency's processOnError, whose listener
 * forwards them to the callback passed to sendRequest or, when that is null, to the call's own
 * callback.
 */
package com.ss.android.vc.net.base

import android.annotation.SuppressLint
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.rustclient.api.RustClient
import com.bytedance.lark.rustclient.api.RustObservables
import com.bytedance.lark.rustclient.api.RustRequest
import com.norriren.framework.callback.Entity.ErrorResult
import com.squareup.wire.Message
import com.ss.android.lark.pb.improto.Command as ImCommand
import com.ss.android.vc.NetWorkModule
import com.ss.android.vc.base.util.VcLogger
import com.ss.android.vc.dependency.NetworkDependency.ErrorActionListener
import com.ss.android.vc.net.request.NetCallback
import com.ss.android.vc.net.request.NetError
import com.ss.android.vc.net.request.NetErrorFactory
import com.ss.android.vc.usercomponent.rust.RustClientProvider

/**
 * The command may be a Command or an ImCommand; with any other type, execute sends UNKNOWN_COMMAND
 * and the async path sends nothing.
 */
open class RustBizCall<BUILDER : Message.Builder<*, *>, RESPONSE : Message<*, *>, DATA>
    constructor(
            command: Any,
            builder: (BUILDER.() -> Unit) = {},
            // When null, the shared client is fetched for every request
            private var rustClient: RustClient? = null
    ) : AbsVcBizCall<BUILDER, RESPONSE, DATA>(command, builder) {

    // Returns null without sending when validation fails; when a client is present, the parent's
    // execute is not used.
    override fun execute(): DATA? {
        val rustClient = this.rustClient ?: RustClientProvider.getInstance().fetchRustClient()
        if (rustClient != null) {
            val request = newBuilder()
            if (!validate(request)) {
                VcLogger.error(TAG, "request is invalid")
                return null
            }

            NetWorkModule.getNetworkDepend().checkIsOnMainThread(command)
            val responseType = typeToken
            val syncRequest = RustRequest(
                    builder = request,
                    responseAdapter = responseAdapter,
                    command = command as? Command ?: Command.UNKNOWN_COMMAND,
                    ImCommand = command as? ImCommand
            )

            // A null at any step of this chain leaves response null, so fromJson receives a null
            // bizResult.
            val response = rustClient.send(syncRequest)?.get()?.result
            return responseType.fromJson(response?.bizResult)
        } else {
            return super.execute()
        }
    }

    // If validation fails, the method only logs and returns, and the callback is never invoked.
    override fun sendRequest(needRetryIfResponseFail: Boolean, callback: NetCallback<DATA>?) {
        val rustClient = this.rustClient ?: RustClientProvider.getInstance().fetchRustClient()
        if (rustClient != null) {
            val request = newBuilder()
            if (!validate(request)) {
                VcLogger.error(TAG, "request is invalid")
                return
            }
            // This path runs the frequency check, while execute runs the main-thread check
            // instead.
            NetWorkModule.getNetworkDepend().checkRequestFrequently(command)
            sendRequest(rustClient, request, callback, needRetryIfResponseFail)
        } else {
            super.sendRequest(needRetryIfResponseFail, callback)
        }
    }

    // If rustClient is null, the safe calls skip both the send and the subscription, so nothing is
    // sent or reported.
    @SuppressLint("CheckResult")
    private fun sendRequest(rustClient: RustClient?, request: BUILDER, ca: NetCallback<DATA>?, needRetryIfResponseFail: Boolean) {
        // The command is captured once so the smart cast to ImCommand or Command holds in each
        // branch.
        when (val gatewayCommand = command) {
            is ImCommand -> {
                // An ImCommand is sent as POST_GATEWAY with the ImCommand attached, and contextId
                // serves as the requestId.
                val rustRequest = RustRequest(
                        builder = request,
                        responseAdapter = responseAdapter,
                        command = Command.POST_GATEWAY,
                        requestId = contextId,
                        ImCommand = gatewayCommand
                )
                // Success goes through the consumer, which gets the same callback and retry flag
                // as the error handlers below.
                val consumer = RustResponseConsumer(ca, this@RustBizCall, needRetryIfResponseFail)
                rustClient?.send(rustRequest)?.let {
                    RustObservables.newBuilder(it.toObservable())
                }?.subscribe(consumer) { throwable ->
                    val entity = throwable as? ErrorResult
                    NetWorkModule.getNetworkDepend().processOnError(
                            NetErrorFactory.create(entity), object : ErrorActionListener {
                        override fun onError(error: NetError?) {
                            // If both ca and the call's callback are null, the error is only
                            // logged.
                            val cb = ca ?: callback
                            if (cb != null) deliver(needRetryIfResponseFail, error, cb::onError)
                        }
                        override fun onErrorAction(error: NetError?) {
                            val cb = ca ?: callback
                            if (cb != null) deliver(needRetryIfResponseFail, error, cb::onErrorActionInvoked)
                        }
                        override fun onErrorPop(error: NetError?) {
                            val cb = ca ?: callback
                            if (cb != null) deliver(needRetryIfResponseFail, error, cb::onErrorPopShown)
                        }
                    },
                            command,
                            contextId)
                    VcLogger.error(TAG, entity?.debugMsg)
                }
            }
            is Command -> {
                // A plain Command is sent as itself, with no ImCommand attached.
                val rustRequest = RustRequest(
                        builder = request,
                        responseAdapter = responseAdapter,
                        command = gatewayCommand,
                        requestId = contextId
                )
                val consumer = RustResponseConsumer(ca, this@RustBizCall, needRetryIfResponseFail)
                rustClient?.send(rustRequest)?.let {
                    RustObservables.newBuilder(it.toObservable())
                }?.subscribe(consumer) { throwable ->
                    val entity = throwable as? ErrorResult
                    NetWorkModule.getNetworkDepend().processOnError(
                            NetErrorFactory.create(entity), object : ErrorActionListener {
                        override fun onError(error: NetError?) {
                            val cb = ca ?: callback
                            if (cb != null) deliver(needRetryIfResponseFail, error, cb::onError)
                        }
                        override fun onErrorAction(error: NetError?) {
                            val cb = ca ?: callback
                            if (cb != null) deliver(needRetryIfResponseFail, error, cb::onErrorActionInvoked)
                        }
                        override fun onErrorPop(error: NetError?) {
                            val cb = ca ?: callback
                            if (cb != null) deliver(needRetryIfResponseFail, error, cb::onErrorPopShown)
                        }
                    },
                            command,
                            contextId)
                    VcLogger.error(TAG, entity?.debugMsg)
                }
            }
            else -> {
                // Any other command type returns without sending, logging or invoking the
                // callback.
                return
            }
        }
    }

    companion object {
        private const val TAG: String = "AbsVcSuiteBizCall"
    }
}

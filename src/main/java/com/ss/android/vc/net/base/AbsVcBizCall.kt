/*
 * Wraps one protobuf request/response exchange with the network engine, built from a Wire message
 * builder. The subclass's generic arguments give the builder class, the response class (and its
 * adapter) and the result type, all read reflectively. sendRequest builds and validates the
 * builder, encodes it and hands it to the engine with typeToken. typeToken decodes the reply bytes
 * and converts them into DATA, then results and errors are routed to a callback through deliver.
 * execute does the same synchronously.
 */
package com.ss.android.vc.net.base

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.ss.android.vc.NetWorkModule
import com.ss.android.vc.base.util.VcLogger
import com.ss.android.vc.common.utils.ThreadUtils
import com.ss.android.vc.dependency.ErrorHandler
import com.ss.android.vc.net.response.transform.ResponseTransformer
import com.ss.android.vc.net.request.NetCallback
import com.ss.android.vc.net.request.NetError
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * The three type arguments must be concrete classes given by the direct subclass, for example
 * object : AbsVcBizCall<Req.Builder, Resp, Resp>(cmd) {}, because they are read from the generic
 * superclass at runtime.
 */
open class AbsVcBizCall<BUILDER : Message.Builder<*, *>, RESPONSE : Message<*, *>, DATA>(
    /**
     * 通信命令
     */
    val command: Any,

    private var builder: (BUILDER) -> Unit = {}
) {

    // Generated once per instance, so every execute or sendRequest on the same object sends the
    // same contextId.
    val contextId: String = NetWorkModule.getVcNetWorkDependency().generateContextId()

    // A plain AbsVcBizCall instance has Object as its superclass, so this cast fails and every
    // reflective lookup below fails with it.
    val typeArguments by lazy {
        (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments
    }

    /**
     * [BUILDER]对应的Class文件
     */
    private val requestClass: Class<*> by lazy {
        typeArguments[0] as Class<*>
    }

    /**
     * [RESPONSE]对应的Adapter
     */
    val responseAdapter: ProtoAdapter<RESPONSE> by lazy {
        try {
            // Wire-generated messages expose their adapter as a public static ProtoAdapter field,
            // so the first such field is taken and read with a null receiver.
            val field =
                (typeArguments[1] as Class<*>).fields.firstOrNull { it.type == ProtoAdapter::class.java }
            field?.get(null) as ProtoAdapter<RESPONSE>
        } catch (e: Exception) {
            throw Exception("failed to find adapter", e)
        }
    }

    /**
     * [DATA]对应的类型
     */
    private val dataType: Type by lazy {
        typeArguments[2]
    }

    // Handed to the engine for both sync and async calls; it returns null for null bytes or when
    // decoding or conversion throws.
    open val typeToken: VcResponseCallback<DATA> = object : VcResponseCallback<DATA> {

        override fun decodeResponse(bs: ByteArray?): DATA? {
            VcLogger.d(
                TAG,
                "[convert]",
                "start parse data, response type: ${typeArguments[1]}, data type: ${typeArguments[2]}"
            )

            if (bs == null) {
                VcLogger.d(TAG, "[convert]", "data is null")
                return null
            }

            return try {
                val response = this@AbsVcBizCall.decodeResponse(bs)

                if (response == null) {
                    VcLogger.d(TAG, "[convert]", "decoded data is null")
                }

                val entityData =
                    if (typeArguments[2] == Any::class.java || typeArguments[1] == typeArguments[2]) {
                        response as DATA
                    } else {
                        val converted = convertMessage(response)
                        if (converted == null) {
                            VcLogger.d(TAG, "[convert]", "entity data is null")
                        }
                        converted
                    }

                entityData
            } catch (e: Exception) {
                VcLogger.d(TAG, "[convert] failed to convert data", e)
                null
            }
        }
    }

    @Volatile
    private var canceled: Boolean = false

    open val callback: NetCallback<DATA>? = null

    open fun start(responseCallback: NetCallback<DATA>?) = sendRequest(false, responseCallback)

    fun start() = start(null)

    // Lets a callback typed for a supertype of DATA be passed in, through an unchecked cast.
    @Suppress("UNCHECKED_CAST")
    fun send(responseCallback: NetCallback<in DATA>?) = start(responseCallback as NetCallback<DATA>?)

    fun startMain(responseCallback: NetCallback<DATA>?) = sendRequest(true, responseCallback)

    fun startMain() = startMain(null)

    open fun execute(): DATA? {
        // validate sees one builder while the engine receives a second one from newBuilder; both
        // have the builder lambda applied.
        if (!validate(newBuilder())) {
            VcLogger.w("AbsVcBizCall", "request is invalid")
            return null
        }
        return NetWorkModule.getVcNetWorkDependency().rustEngine?.requestSync(
            command, contextId, newBuilder(), typeToken
        )
    }

    // Creates the request builder through its no-argument constructor, then applies the builder
    // lambda, so each call returns a new builder.
    fun newBuilder(): BUILDER {
        try {
            @Suppress("UNCHECKED_CAST")
            val requestBuilder = requestClass.newInstance() as BUILDER
            builder(requestBuilder)
            return requestBuilder
        } catch (e: Exception) {
            throw Exception("failed to get request builder", e)
        }
    }

    open fun decodeResponse(bs: ByteArray): RESPONSE = responseAdapter.decode(bs)

    open fun convertMessage(message: RESPONSE?): DATA? =
        ResponseTransformer.DataTransformer.convert(message, dataType) as DATA

    // The async flag only picks the thread that delivers results. The request itself always goes
    // through requestAsync. If rustEngine is null, nothing is sent, but the start line is still
    // logged.
    open fun sendRequest(async: Boolean, responseCallback: NetCallback<DATA>?) {
        val builder = newBuilder()
        if (!validate(builder)) {
            VcLogger.w("AbsVcBizCall", "request is invalid")
            return
        }
        val requestData = builder.build().encode()

        NetWorkModule.getVcNetWorkDependency().rustEngine?.requestAsync(
            command, contextId, requestData, typeToken, object : NetCallback<DATA> {
                override fun onError(err: NetError) {
                    // Errors pass through processOnError first, and it reports back through
                    // whichever listener method applies. Each of those is forwarded to the
                    // matching method of the chosen callback.
                    NetWorkModule.getVcNetWorkDependency().processOnError(
                        err,
                        object : ErrorHandler.ErrorActionListener {
                            override fun onError(err: NetError) {
                                // An explicit responseCallback wins over the callback property. If
                                // both are null, the outcome is dropped.
                                val c = responseCallback ?: callback
                                if (c != null) {
                                    deliver(async, err, c::onError)
                                }
                            }

                            override fun onErrorPopShown(err: NetError) {
                                val c = responseCallback ?: callback
                                if (c != null) {
                                    deliver(async, err, c::onErrorPopShown)
                                }
                            }

                            override fun onErrorActionInvoked(err: NetError) {
                                val c = responseCallback ?: callback
                                if (c != null) {
                                    deliver(async, err, c::onErrorActionInvoked)
                                }
                            }
                        }, command, contextId
                    )
                    VcLogger.w("AbsVcBizCall", err.errorMessage())
                }

                override fun onSuccess(data: DATA) {
                    val c = responseCallback ?: callback
                    if (c != null) {
                        deliver(async, data, c::onSuccess)
                    }
                }
            }
        )

        VcLogger.i("AbsVcBizCall", "start contextId=$contextId, command=$command")
    }

    // Once canceled is true, arguments are discarded instead of reaching the callback.
    fun <T> deliver(async: Boolean, arg: T, callback: (T) -> Unit) {
        if (canceled) {
            return
        }

        when (async) {
            // With async, the callback is posted through ThreadUtils instead of running on the
            // thread that delivered the result.
            true -> ThreadUtils.post { callback(arg) }
            else -> callback(arg)
        }
    }

    // Accepts every request by default. Returning false means no request is sent and no callback
    // runs.
    open fun validate(builder: BUILDER): Boolean = true

    companion object {
        private const val TAG = "AbsVcBizCall"
    }
}

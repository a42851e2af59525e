/*
 * Builds dynamic proxies for annotated API interfaces and caches one proxy per interface and one
 * instance per model class. Each proxy call goes through createJob, which finds the response
 * adapter from the return type and picks the send path by annotation. Nothing is sent when the
 * method is called; the returned job makes its request anew each time it is executed.
 */
package com.norriren.rucket

import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.norriren.rucket.impl.sdkimpl.annotation.SdkCall
import com.norriren.rucket.impl.sdkimpl.annotation.SdkPush
import com.norriren.rucket.impl.serverimpl.annotation.ServerCall
import com.norriren.rucket.job.RucketJob
import com.norriren.rucket.job.compat.RucketJobCompat
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.ss.android.lark.sdk.PushCenter
import com.ss.android.lark.sdk.SdkSender
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Proxy
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Makes the API interfaces and models that request the SDK. An API interface's methods are
 * annotated with what they send (SdkCall, ServerCall) or wait for (SdkPush), take the request
 * message (if any) and return a RucketJob of the response message, decoded by its ADAPTER.
 */
object Rucket {
    /**
     * Keyed by class, so repeated getApi or getModel calls return the same object; under a race
     * getOrPut may build twice but keeps one.
     */
    private val apis = ConcurrentHashMap<Class<*>, Any>()
    private val models = ConcurrentHashMap<Class<*>, Any>()

    /** The executions of each push method waiting for its next push, behind one listener of it. */
    private val pushWaiters = ConcurrentHashMap<Method, MutableList<IGetDataCallback<Any?>>>()

    @JvmStatic
    fun <T> getApi(api: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return apis.getOrPut(api) {
            Proxy.newProxyInstance(api.classLoader, arrayOf(api)) { proxy, method, args ->
                if (method.declaringClass == Any::class.java) {
                    when (method.name) {
                        "hashCode" -> System.identityHashCode(proxy)
                        "equals" -> proxy === args?.get(0)
                        else -> "Rucket API ${api.name}"
                    }
                } else {
                    // Only the first argument is taken as the request; with no arguments it is
                    // null, which a SdkCall or ServerCall job rejects when executed.
                    createJob(method, args?.firstOrNull())
                }
            }
        } as T
    }

    /** The one instance of a model (made by its no-argument constructor). */
    @JvmStatic
    fun <T> getModel(model: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return models.getOrPut(model) { model.getDeclaredConstructor().newInstance() as Any } as T
    }

    private fun createJob(method: Method, request: Any?): RucketJob<Any?> {
        // The adapter is resolved at call time, so a method whose return type has no type argument
        // fails before any job exists.
        val adapter = responseAdapter(method)
        val parser = SdkSender.IParser<Any?> { bytes -> adapter.decode(bytes) }
        method.getAnnotation(SdkCall::class.java)?.let { call ->
            return RucketJobCompat.fromCallback { callback: IGetDataCallback<Any?> ->
                SdkSender.asynSendRequestNonWrap(call.value, builderOf(request, method), callback, parser)
            }
        }
        method.getAnnotation(ServerCall::class.java)?.let { call ->
            return RucketJobCompat.fromCallback { callback: IGetDataCallback<Any?> ->
                SdkSender.sendPassThroughRequest(call.value, builderOf(request, method), callback, parser)
            }
        }
        method.getAnnotation(SdkPush::class.java)?.let { push ->
            return RucketJobCompat.fromCallback { callback: IGetDataCallback<Any?> ->
                pushWaiters.computeIfAbsent(method) {
                    // The first execution of a push method creates its waiter list and registers
                    // one listener; later executions only join the list. On each push every waiter
                    // is removed before it is called, so it gets at most one push and must execute
                    // again for the next; a decode failure goes to that waiter's onError.
                    CopyOnWriteArrayList<IGetDataCallback<Any?>>().also { waiters ->
                        PushCenter.getInstance().registerPush(push.value) { data, _, _, _ ->
                            waiters.forEach { waiter ->
                                if (waiters.remove(waiter)) {
                                    try {
                                        waiter.onSuccess(adapter.decode(data))
                                    } catch (e: Exception) {
                                        waiter.onError(ErrorResult("cannot parse the push of ${push.value}: ${e.message}", e))
                                    }
                                }
                            }
                        }
                    }
                }.add(callback)
            }
        }
        // A method with none of the three annotations fails as soon as it is called on the proxy.
        throw IllegalStateException("${method.declaringClass.name}.${method.name} names no request")
    }

    private fun builderOf(request: Any?, method: Method): Message.Builder<*, *> =
        (request as? Message<*, *>)?.newBuilder()
            ?: throw IllegalArgumentException("${method.name} takes a request message, got $request")

    private fun responseAdapter(method: Method): ProtoAdapter<*> {
        val type = method.genericReturnType as? ParameterizedType
            ?: throw IllegalStateException("${method.name} must return RucketJob<Response>")
        // For RucketJob<Foo> this takes Foo; the type argument must be a plain class.
        val response = type.actualTypeArguments[0] as Class<*>
        return ProtoAdapter.get(response)
    }
}

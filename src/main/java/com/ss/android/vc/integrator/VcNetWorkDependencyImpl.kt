/*
 * Serves the meeting module's network through the Rust SDK. rustEngine sends a command's request
 * through Sdk.invoke and parses the business result with the caller's type. Sync requests return
 * null on error, while async requests run on the SDK's executor and end in onSuccess or onError.
 * Error processing logs each error and forwards it to the listener. The two checks only log: one
 * for blocking calls on the main thread, one for repeats of a command within 100 ms.
 */
package com.ss.android.vc.integrator

import android.os.Looper
import android.os.SystemClock
import com.bytedance.lark.sdk.Sdk
import com.squareup.wire.Message
import com.squareup.wire.WireEnum
import com.ss.android.vc.common.log.VCLogHelper
import com.ss.android.vc.dependency.ErrorHandler
import com.ss.android.vc.dependency.IVcNetWorkDependency
import com.ss.android.vc.dependency.NetworkDependency
import com.ss.android.vc.net.base.RustRequester
import com.ss.android.vc.net.base.VcResponseCallback
import com.ss.android.vc.net.request.NetCallback
import com.ss.android.vc.net.request.NetError
import com.ss.android.vc.net.request.NetErrorFactory
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * The meeting module's network, served through the app's service table: requests go to the Rust
 * SDK under their command, and every error reaches the caller's onError.
 */
class VcNetWorkDependencyImpl : IVcNetWorkDependency {
    /**
     * Holds the last send time of each command and is shared across threads.
     */
    private val lastRequestTimes = ConcurrentHashMap<Any, Long>()

    override val rustEngine: RustRequester = object : RustRequester {
        // Blocks the caller until the SDK answers. target must be a WireEnum, or the cast throws.
        override fun <T> requestSync(target: Any, method: String, builder: Message.Builder<*, *>, type: VcResponseCallback<T>): T {
            val response = Sdk.getInstance().invoke(target as WireEnum, (builder.build() as Message<*, *>).encode())
            if (response.error != null) {
                VCLogHelper.logInfo(TAG, "[requestSync] $target $method failed: ${response.error.message}")
            }
            // On error this returns null cast to T. A parse exception from fromJson reaches the
            // caller, unlike in requestAsync.
            @Suppress("UNCHECKED_CAST")
            return (if (response.error != null) null else type.fromJson(response.bizResult)) as T
        }

        // Here builder is already-encoded bytes, unlike the Message.Builder taken by requestSync.
        override fun <T> requestAsync(target: Any, method: String, builder: ByteArray, type: VcResponseCallback<T>, callback: NetCallback<T>) {
            Sdk.getInstance().execute {
                val response = Sdk.getInstance().invoke(target as WireEnum, builder)
                if (response.error != null) {
                    callback.onError(NetErrorFactory.create(response.error))
                    return@execute
                }
                // A parse failure becomes a NetError instead of escaping the executor, so the
                // callback still gets an answer.
                val data = try {
                    type.fromJson(response.bizResult)
                } catch (e: Exception) {
                    callback.onError(NetErrorFactory.create("cannot parse the answer of $target: ${e.message}"))
                    return@execute
                }
                @Suppress("UNCHECKED_CAST")
                callback.onSuccess(data as T)
            }
        }
    }

    override fun generateContextId(): String = UUID.randomUUID().toString()

    override fun processOnError(err: NetError, listener: ErrorHandler.ErrorActionListener, command: Any, contextId: String) {
        VCLogHelper.logInfo(TAG, "[processOnError] $command $contextId ${err.errorMessage()}")
        listener.onError(err)
    }

    override fun processOnError(error: NetError, listener: NetworkDependency.ErrorActionListener, command: Any, contextId: String) {
        VCLogHelper.logInfo(TAG, "[processOnError] $command $contextId ${error.errorMessage()}")
        listener.onError(error)
    }

    /**
     * Only logs a warning and throws nothing.
     */
    override fun checkIsOnMainThread(command: Any) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            VCLogHelper.logWarn(TAG, "blocking request $command on the main thread")
        }
    }

    /** Logs a command sent again within the minimum interval of the one before. */
    override fun checkRequestFrequently(command: Any) {
        val now = SystemClock.elapsedRealtime()
        // put records the new time and returns the previous one in one step. For example, sends at
        // 1000 and 1050 ms log a 50ms repeat, while sends at 1000 and 1200 ms do not.
        val last = lastRequestTimes.put(command, now)
        if (last != null && now - last < MIN_INTERVAL_MILLIS) {
            VCLogHelper.logWarn(TAG, "request $command sent again after ${now - last}ms")
        }
    }

    companion object {
        private const val TAG = "VcNetWorkDependency"
        private const val MIN_INTERVAL_MILLIS = 100L
    }
}

package com.norriren.rucket.job

import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.rucket.job.base.RucketJobResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Runs the job and hands its response to onSuccess; the result is returned for onError. */
suspend inline fun <T> RucketJob<T>.onSuccess(onSuccess: (T) -> Unit): RucketJobResult<T> {
    val result = execute()
    if (result is RucketJobResult.Success) onSuccess(result.value)
    return result
}

/** Hands a failed result's error to onError. */
fun <T> RucketJobResult<T>.onError(onError: (ErrorResult) -> Unit): RucketJobResult<T> {
    if (this is RucketJobResult.Failure) onError(error)
    return this
}

private val asyncScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

/** Runs the job in the background; onSuccess gets its response there. Errors go to doOnError. */
fun <T> RucketJob<T>.invokeAsync(onSuccess: (T) -> Unit): RucketAsyncCall<T> {
    val call = RucketAsyncCall<T>()
    asyncScope.launch {
        val result = execute()
        if (result is RucketJobResult.Success) onSuccess(result.value)
        call.complete(result)
    }
    return call
}

/** A job running in the background, to which an error handler may be added. */
class RucketAsyncCall<T> internal constructor() {
    private var result: RucketJobResult<T>? = null
    private var errorHandler: Pair<CoroutineDispatcher, (ErrorResult) -> Unit>? = null

    /** Hands the job's error (if it fails, now or later) to onError on the dispatcher. */
    fun doOnError(dispatcher: CoroutineDispatcher, onError: (ErrorResult) -> Unit): RucketAsyncCall<T> {
        val done = synchronized(this) {
            errorHandler = dispatcher to onError
            result
        }
        if (done != null) deliver(done)
        return this
    }

    internal fun complete(result: RucketJobResult<T>) {
        val handler = synchronized(this) {
            this.result = result
            errorHandler
        }
        if (handler != null) deliver(result)
    }

    private fun deliver(result: RucketJobResult<T>) {
        val (dispatcher, onError) = synchronized(this) { errorHandler } ?: return
        if (result is RucketJobResult.Failure) {
            asyncScope.launch { withContext(dispatcher) { onError(result.error) } }
        }
    }
}

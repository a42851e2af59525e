/*
 * Wraps a callback-style request in a RucketJob whose execute suspends until the callback fires,
 * then resumes with Success or Failure.
 */
package com.norriren.rucket.job.compat

import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.norriren.rucket.job.RucketJob
import com.norriren.rucket.job.base.RucketJobResult
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/** Turns callback requests into [RucketJob]s. */
object RucketJobCompat {
    /** A job that runs [request] on each execution and waits for its callback. */
    @JvmStatic
    fun <T> fromCallback(request: (IGetDataCallback<T>) -> Unit): RucketJob<T> = object : RucketJob<T>() {
        // Cancelling the waiting coroutine does not cancel the request itself; its late callback
        // is ignored.
        override suspend fun execute(): RucketJobResult<T> = suspendCancellableCoroutine { continuation ->
            request(object : IGetDataCallback<T> {
                override fun onSuccess(data: T) {
                    // The isActive check drops a callback that comes after cancellation or after
                    // an earlier result, since a continuation may resume only once.
                    if (continuation.isActive) continuation.resume(RucketJobResult.Success(data))
                }

                override fun onError(err: ErrorResult) {
                    if (continuation.isActive) continuation.resume(RucketJobResult.Failure(err))
                }
            })
        }
    }
}

package com.norriren.rucket.job.base

import com.norriren.framework.callback.Entity.ErrorResult

/**
 * The outcome of running a RucketJob: its response, or the error.
 */
sealed class RucketJobResult<out T> {
    class Success<out T>(val value: T) : RucketJobResult<T>()

    class Failure(val error: ErrorResult) : RucketJobResult<Nothing>()

    /** The response of a Success; a Failure throws its error. */
    val data: T
        get() = when (this) {
            is Success -> value
            is Failure -> throw error
        }
}

package com.norriren.rucket.job

import com.norriren.rucket.job.base.RucketJobResult

/**
 * One request to the SDK or the server, made each time it is executed.
 */
abstract class RucketJob<T> {
    /** Sends the request and suspends until its result arrives. */
    abstract suspend fun execute(): RucketJobResult<T>
}

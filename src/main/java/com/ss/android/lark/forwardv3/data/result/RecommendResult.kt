package com.ss.android.lark.forwardv3.data.result

/** Where loading recommendations stands: loading, done with data, empty, or failed. */
sealed class RecommendResult<out D, out E> {
    class RecommendLoading<D, E> : RecommendResult<D, E>()

    class RecommendSuccess<D, E>(val data: D) : RecommendResult<D, E>()

    class RecommendEmpty<D, E> : RecommendResult<D, E>()

    class RecommendError<D, E>(val error: E) : RecommendResult<D, E>()
}

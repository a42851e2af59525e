package com.bytedance.ee.bear.bitable.card.viewmodel.fetch.async

/**
 * The result of an asynchronous fetch of card data.
 */
class AsyncFetchResult {
    /** Where the fetch stands. */
    enum class EResultState {
        LOADING,
        SUCCESS,
        FAILED,
        TIMEOUT
    }
}

/*
 * Callback the loading panel uses to ask for a retry of a token.
 */
package com.bytedance.ee.bear.bitable.card.view.loading

interface LoadingRetryDelegate {

    fun onRetry(curReqToken: Int)
}

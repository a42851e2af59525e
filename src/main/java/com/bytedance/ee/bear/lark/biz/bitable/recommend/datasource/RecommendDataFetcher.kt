/*
 * Fetches one page of base recommendations as a suspend call over an RxJava request. Each fetch
 * adds its subscription, plus an action that cancels the waiting coroutine, to one shared
 * CompositeDisposable. cancel clears it, which drops every request in flight and wakes its caller
 * with a cancellation.
 */
package com.bytedance.ee.bear.lark.biz.bitable.recommend.datasource

import com.bytedance.ee.bear.contract.NetService
import com.bytedance.ee.bear.lark.biz.bitable.recommend.BitableRecommendResponse
import com.bytedance.ee.bear.lark.biz.bitable.recommend.RecommendLoadType
import com.google.gson.Gson
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposables
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import org.koin.java.KoinJavaComponent

/**
 * Asks the documents' server for a page of base recommendations: the page size, the cursor of the
 * last page and whether the feed starts anew. cancel drops the requests still in flight.
 */
class RecommendDataFetcher {
    private val requests = CompositeDisposable()

    suspend fun fetch(loadType: RecommendLoadType, size: Int, changeExtra: String, refreshExtra: Boolean): BitableRecommendResponse {
        val request = NetService.GetRequest<BitableRecommendResponse>(PATH)
        request.addParam("size", size.toString())
        request.addParam("change_extra", changeExtra)
        // A request that starts the feed anew sends refresh=1; any other sends 0.
        request.addParam("refresh", if (refreshExtra) "1" else "0")
        val puller = KoinJavaComponent.get<NetService>(NetService::class.java)
            .createRequester(NetService.Parser { json -> Gson().fromJson(json, BitableRecommendResponse::class.java) })
        return suspendCancellableCoroutine { continuation ->
            val disposable = puller.request(request).subscribe({ response ->
                response.loadType = loadType
                response.fromCache = false
                // Tags the answer with the load type and marks it as coming from the network
                // before resuming.
                continuation.resume(response)
            }, { error -> continuation.resumeWithException(error) })
            requests.add(disposable)
            // When cancel clears the composite, this cancels the coroutine; otherwise disposing
            // the request alone would leave the caller suspended forever.
            requests.add(Disposables.fromAction { continuation.cancel() })
            // The reverse path: cancelling the caller's coroutine disposes the network
            // subscription.
            continuation.invokeOnCancellation { disposable.dispose() }
        }
    }

    fun cancel() {
        // clear, unlike dispose, leaves the composite usable, so later fetches still register
        // their requests.
        requests.clear()
    }

    companion object {
        const val PATH = "/space/api/bitable/homepage/recommend/"
    }
}

package com.bytedance.ee.bear.lark.biz.bitable.recommend.report

import com.bytedance.ee.bear.contract.NetService
import com.bytedance.ee.log.Logger
import io.reactivex.disposables.CompositeDisposable
import org.koin.java.KoinJavaComponent

/**
 * Tells the recommendation server which contents were shown and which were opened, so the next
 * pages leave them out or rank them; release drops the reports still in flight.
 */
class ExposureReporter {
    private val requests = CompositeDisposable()

    fun report(contentIds: List<String>) {
        send("exposure", contentIds.filter { it.isNotEmpty() })
    }

    fun reportClick(contentId: String) {
        send("click", listOf(contentId).filter { it.isNotEmpty() })
    }

    fun release() {
        requests.clear()
    }

    private fun send(action: String, contentIds: List<String>) {
        if (contentIds.isEmpty()) return
        val request = NetService.Request(PATH)
        request.method = NetService.METHOD_POST
        request.addParam("action", action)
        request.addParam("content_ids", contentIds.joinToString(","))
        requests.add(KoinJavaComponent.get<NetService>(NetService::class.java)
            .createRequester(NetService.Parser { it })
            .request(request)
            .subscribe({}, { Logger.warn(TAG, "report $action failed: $it") }))
    }

    companion object {
        private const val TAG = "ExposureReporter"
        const val PATH = "/space/api/bitable/homepage/recommend/feedback/"
    }
}

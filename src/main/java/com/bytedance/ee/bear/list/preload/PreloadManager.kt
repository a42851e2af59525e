package com.bytedance.ee.bear.list.preload

import android.content.Context
import com.bytedance.ee.bear.contract.NetService
import com.ss.android.lark.log.Log
import io.reactivex.disposables.Disposable
import org.json.JSONObject
import org.koin.java.KoinJavaComponent

/**
 * Loads the recent documents list ahead of the list page, for one context, and keeps the answer
 * until the page's owner releases it; the callback, if any, runs when the answer is in.
 */
class PreloadManager private constructor() {
    @Volatile
    var recentList: JSONObject? = null
        private set
    private var request: Disposable? = null

    @Synchronized
    fun preload(callback: Runnable?) {
        request?.dispose()
        val get = NetService.GetRequest<JSONObject>(RECENT_PATH)
        get.addParam("length", "15")
        request = KoinJavaComponent.get<NetService>(NetService::class.java)
            .createRequester(NetService.Parser { JSONObject(it) })
            .request(get)
            .subscribe({
                recentList = it
                callback?.run()
            }, { Log.w(TAG, "preload failed: $it") })
    }

    @Synchronized
    fun release() {
        request?.dispose()
        request = null
        recentList = null
    }

    companion object {
        private const val TAG = "PreloadManager"
        const val RECENT_PATH = "/space/api/explorer/recent/list/"
        private val managers = java.util.WeakHashMap<Context?, PreloadManager>()

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context?): PreloadManager = managers.getOrPut(context) { PreloadManager() }
    }
}

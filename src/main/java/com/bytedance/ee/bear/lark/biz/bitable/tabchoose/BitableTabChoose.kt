package com.bytedance.ee.bear.lark.biz.bitable.tabchoose

import android.content.Context
import com.bytedance.ee.bear.contract.NetService
import com.bytedance.ee.bear.lark.biz.bitable.recommend.report.LoadFrom
import com.google.gson.Gson
import com.ss.android.lark.utils.LarkContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import org.koin.java.KoinJavaComponent

/** Which tab the base home opens on, and until when (seconds) that choice holds. */
class BitableTabData {
    var tab: Tab? = null

    class Tab {
        var default: String? = null
        var expireTime: Long? = null
    }
}

/** The answer to the tab choice request, or what the cache holds. */
class BitableTabChooseResponse {
    var code: Int = 0
    var msg: String? = null
    var data: BitableTabData? = null

    @Transient
    var fromCache: Boolean = false

    @Transient
    var loadFrom: LoadFrom? = null

    override fun toString(): String = "BitableTabChooseResponse(code=$code, msg=$msg, tab=${data?.tab?.default}, fromCache=$fromCache, loadFrom=$loadFrom)"
}

/** Asks the server which tab the base home opens on; a choice with a tab is kept in the cache. */
class BitableTabChooseFetcher {
    suspend fun fetch(): BitableTabChooseResponse {
        val puller = KoinJavaComponent.get<NetService>(NetService::class.java)
            .createRequester(NetService.Parser { json -> Gson().fromJson(json, BitableTabChooseResponse::class.java) })
        val response = suspendCancellableCoroutine<BitableTabChooseResponse> { continuation ->
            val disposable = puller.request(NetService.GetRequest<BitableTabChooseResponse>(PATH))
                .subscribe({ continuation.resume(it) }, { continuation.resumeWithException(it) })
            continuation.invokeOnCancellation { disposable.dispose() }
        }
        val data = response.data
        if (data != null && !data.tab?.default.isNullOrEmpty()) {
            BitableTabCache.instance.write(data)
        }
        return response
    }

    companion object {
        const val PATH = "/space/api/bitable/homepage/tab/"
    }
}

/** The last tab choice, kept on disk. */
class BitableTabCache private constructor() {
    private val gson = Gson()

    private fun prefs() = LarkContext.getApplication().getSharedPreferences("bitable_tab_cache", Context.MODE_PRIVATE)

    fun read(): BitableTabData? {
        val json = prefs().getString(KEY, null) ?: return null
        return try {
            gson.fromJson(json, BitableTabData::class.java)
        } catch (e: Exception) {
            null
        }
    }

    fun write(data: BitableTabData) {
        prefs().edit().putString(KEY, gson.toJson(data)).apply()
    }

    companion object {
        private const val KEY = "tab_data"

        @JvmStatic
        val instance: BitableTabCache by lazy { BitableTabCache() }
    }
}

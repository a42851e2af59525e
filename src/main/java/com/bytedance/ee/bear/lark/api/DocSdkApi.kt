package com.bytedance.ee.bear.lark.api

import android.os.Handler
import android.os.Looper
import com.bytedance.ee.bear.contract.NetService
import com.bytedance.ee.bear.route.RouteService
import com.ss.android.lark.log.Log
import org.koin.java.KoinJavaComponent

/** The documents' SDK as the host's tabs see it. */
interface DocSdkApi {
    /** Readies the SDK's services after the delay (ms), so the first page opens faster. */
    fun preloadDocSdk(delay: Long)
}

/** Readies the documents' request and route services from their Koin modules. */
class DocSdkApiImpl : DocSdkApi {
    override fun preloadDocSdk(delay: Long) {
        Handler(Looper.getMainLooper()).postDelayed({
            try {
                KoinJavaComponent.get<NetService>(NetService::class.java)
                KoinJavaComponent.get<RouteService>(RouteService::class.java)
                Log.i("DocSdkApi", "doc sdk preloaded")
            } catch (e: Exception) {
                Log.e("DocSdkApi", "doc sdk not ready", e)
            }
        }, delay)
    }
}

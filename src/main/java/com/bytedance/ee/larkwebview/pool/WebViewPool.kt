/*
 * Reuses web views across screens. Each pooled view is built on a PoolContextWrapper over the
 * application context. obtain repoints it at the taker's context, and recycle points it back at
 * the application, so a kept view holds no Activity.
 */
package com.bytedance.ee.larkwebview.pool

import android.content.Context
import com.bytedance.ee.larkwebview.base.LarkWebView
import com.bytedance.ee.larkwebview.monitor.webview.WebViewMonitorConfig
import com.bytedance.ee.larkwebview.pool.impl.context.PoolContextWrapper
import java.util.ArrayDeque

/**
 * Keeps released web views for reuse: obtain gives a kept one pointed at the Activity, or a new
 * one; recycle keeps a view (blanked) up to the pool's size.
 */
class WebViewPool private constructor(private val appContext: Context) {
    private val views = ArrayDeque<LarkWebView>()

    @Synchronized
    fun obtain(context: Context?): LarkWebView {
        // An empty pool builds a new view, and a null context falls back to the application
        // context.
        val view = views.pollFirst() ?: LarkWebView(PoolContextWrapper(appContext), WebViewMonitorConfig.defaultConfig())
        (view.context as? PoolContextWrapper)?.baseContext = context ?: appContext
        return view
    }

    @Synchronized
    fun recycle(webView: LarkWebView) {
        // A view that is destroyed, arrives when two are already kept, or was not built on a
        // PoolContextWrapper is simply not kept.
        if (webView.webViewIsDestroy || views.size >= MAX_SIZE || webView.context !is PoolContextWrapper) {
            return
        }
        webView.stopLoading()
        webView.loadUrl("about:blank")
        (webView.context as PoolContextWrapper).baseContext = appContext
        views.addLast(webView)
    }

    companion object {
        private const val MAX_SIZE = 2

        @Volatile
        private var instance: WebViewPool? = null

        @JvmStatic
        fun getInstance(context: Context): WebViewPool =
            instance ?: synchronized(this) { instance ?: WebViewPool(context.applicationContext).also { instance = it } }

        @JvmStatic
        fun isInited(): Boolean = instance != null
    }
}

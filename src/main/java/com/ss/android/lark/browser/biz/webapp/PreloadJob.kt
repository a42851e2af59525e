package com.ss.android.lark.browser.biz.webapp

import android.os.Handler
import android.os.Looper
import com.bytedance.ee.larkwebview.base.LarkWebView

/**
 * Loads the preload URLs into a web view one after another, interval milliseconds apart, then
 * leaves it blank.
 */
class PreloadJob(private val urls: List<String>?, private val webView: LarkWebView, private val interval: Long) {
    private val handler = Handler(Looper.getMainLooper())
    private var next = 0

    @Volatile
    private var finished = false

    fun start() {
        loadNext()
    }

    fun isFinished(): Boolean = finished

    private fun loadNext() {
        val list = urls.orEmpty()
        if (next >= list.size || webView.webViewIsDestroy) {
            // the view goes back blank with no history, as a page that takes it expects
            if (!webView.webViewIsDestroy) {
                webView.loadUrl("about:blank")
                webView.clearHistory()
            }
            finished = true
            return
        }
        webView.loadUrl(list[next++])
        handler.postDelayed({ loadNext() }, interval)
    }
}

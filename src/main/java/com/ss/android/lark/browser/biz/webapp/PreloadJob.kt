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
                handler.post { clearHistoryWhenBlank() }
                return
            }
            finished = true
            return
        }
        webView.loadUrl(list[next++])
        handler.postDelayed({ loadNext() }, interval)
    }

    private fun clearHistoryWhenBlank() {
        // waits while another page is still the current entry; an empty history has nothing to clear
        val current = if (webView.webViewIsDestroy) null else webView.copyBackForwardList().currentItem?.url
        if (current != null && current != "about:blank") {
            handler.postDelayed({ clearHistoryWhenBlank() }, interval)
            return
        }
        if (!webView.webViewIsDestroy) {
            webView.clearHistory()
        }
        finished = true
    }
}

/*
 * Logs whether a URL was percent-encoded zero, one or several times, and reports the several case
 * to WebView error monitoring.
 */
package com.bytedance.lark.webview.container.impl.handlers

import com.bytedance.ee.larkwebview.monitor.model.MonitoredWebView
import com.bytedance.ee.larkwebview.monitor.webview.report.WebViewErrorMonitor
import com.ss.android.lark.log.Log
import java.net.URLDecoder

class UrlEncodeChecker(private var monitor: MonitoredWebView?, private val url: String) : Runnable {

    // 检查url是否多次编码
    private fun checkEncodeCount(url: String) {
        val maxUrlLength = 500
        val len = url.length
        // URLs longer than 500 characters are skipped, so they are never reported.
        if (len > maxUrlLength) {
            Log.i(TAG, "url is too large, so do not check encode count.")
            return
        }
        val targetUrlFirstDecode = URLDecoder.decode(url, "UTF-8")
        val targetUrlFirstDecodeLength = targetUrlFirstDecode.length
        // Decoding shortens the string only when it holds escapes. For example, "a%2520b" (7
        // chars) decodes to "a%20b" (5), then to "a b" (3), so it is reported.
        if (targetUrlFirstDecodeLength == len) {
            Log.v(TAG, "url is not encode.")
            return
        }
        val targetUrlSecondDecode = URLDecoder.decode(targetUrlFirstDecode, "UTF-8")
        if (targetUrlFirstDecodeLength == targetUrlSecondDecode.length) {
            Log.v(TAG, "url encode once.")
            return
        }
        Log.w(TAG, "check url encode count more then once.")
        WebViewErrorMonitor.reportMultipleEncodedUrl(monitor, url)
    }

    override fun run() {
        try {
            checkEncodeCount(url)
        } catch (e :Throwable) {
            Log.e(TAG, e)
        }
    }

    companion object {
        private const val TAG = "UrlEncodeCheckerRunnable"
    }
}

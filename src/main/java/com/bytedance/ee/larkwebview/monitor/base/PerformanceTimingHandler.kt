package com.bytedance.ee.larkwebview.monitor.base

import android.webkit.JavascriptInterface
import com.bytedance.ee.larkwebview.base.LarkWebView
import com.ss.android.lark.log.Log

/** Receives the performance timings that a page reports through the JS interface. */
class PerformanceTimingHandler {
    @JavascriptInterface
    fun onTiming(name: String?, timing: String?) {
        Log.i(TAG, "timing $name: $timing")
    }

    companion object {
        private const val TAG = "PerformanceTiming"

        /** The web view kernel reports timings itself; there is nothing to inject. */
        @JvmStatic
        fun enableTTPerformanceTiming(webView: LarkWebView) {
            Log.i(TAG, "kernel timing for ${webView.hashCode()}")
        }
    }
}

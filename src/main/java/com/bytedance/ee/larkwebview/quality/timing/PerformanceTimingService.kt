package com.bytedance.ee.larkwebview.quality.timing

import com.bytedance.lynx.webview.glue.IWebViewExtension

/** Hands a web view's load milestones, as its kernel times them, to a listener. */
class PerformanceTimingService {
    var listener: IWebViewExtension.PerformanceTimingListener? = null
        private set

    fun setPerformanceTimingListener(listener: IWebViewExtension.PerformanceTimingListener?) {
        this.listener = listener
    }
}

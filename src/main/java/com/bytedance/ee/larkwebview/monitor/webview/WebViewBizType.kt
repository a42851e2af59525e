package com.bytedance.ee.larkwebview.monitor.webview

/** The business that a web view loads pages for, as its monitoring reports it. */
class WebViewBizType(val bizName: String) {
    companion object {
        @JvmStatic
        fun getDefault(): WebViewBizType = WebViewBizType("default")
    }
}

package com.bytedance.ee.larkwebview.monitor.webview

import com.bytedance.ee.larkwebview.monitor.view.MonitoredWebView
import com.ss.android.lark.opmonitor.service.OPMonitor

/** Reports what went wrong while a web view showed its error page. */
object WebViewErrorMonitor {
    @JvmStatic
    fun reportError(webView: MonitoredWebView?, url: String?, message: String) {
        OPMonitor("webview_error_page_error")
            .addCategoryValue("biz", webView?.bizType?.bizName)
            .addCategoryValue("url", url)
            .addCategoryValue("error_msg", message)
            .flush()
    }
}

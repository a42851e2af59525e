package com.bytedance.ee.larkwebview.monitor.webview.report

import com.bytedance.ee.larkwebview.monitor.model.MonitoredWebView
import com.ss.android.lark.opmonitor.service.OPMonitor

/** Reports the errors of a web view's loads. */
object WebViewErrorMonitor {
    /** A URL that was URL-encoded more than once. */
    @JvmStatic
    fun reportMultipleEncodedUrl(monitor: MonitoredWebView?, url: String) {
        OPMonitor("webview_multiple_encoded_url")
            .addCategoryValue("biz", monitor?.getBizTag())
            .addCategoryValue("url_length", url.length)
            .flush()
    }
}

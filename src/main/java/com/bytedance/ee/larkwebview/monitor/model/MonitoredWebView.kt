package com.bytedance.ee.larkwebview.monitor.model

/** A web view whose loads are monitored: the business it loads for. */
interface MonitoredWebView {
    fun getBizTag(): String
}

package com.ss.android.lark.browser.biz.webapp

import com.bytedance.ee.larkwebview.base.LarkWebView
import com.ss.android.lark.openapi.move.Injector

/** A preloaded web view: the item it was preloaded for, its injector and job, and whether a page took it. */
class PreloadEntry(val item: WebPreloadItem, val injector: Injector, val job: PreloadJob, val webView: LarkWebView) {
    @Volatile
    var inUse: Boolean = false
}

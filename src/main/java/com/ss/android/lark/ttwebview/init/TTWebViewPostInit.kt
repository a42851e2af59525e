package com.ss.android.lark.ttwebview.init

import com.bytedance.ee.larkwebview.pool.WebViewPool
import com.ss.android.lark.browser.biz.webapp.WebPreloadInjectFactory
import com.ss.android.lark.ttwebview.TTWebViewManager

/** What runs once the web view kernel is set up: the web view pool, then the web app preloads. */
object TTWebViewPostInit {
    fun run() {
        WebViewPool.getInstance(TTWebViewManager.getDependency().getContext())
        WebPreloadInjectFactory.preload()
    }
}

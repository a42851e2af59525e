package com.ss.android.lark.browser.biz.webapp

import com.bytedance.ee.larkwebview.monitor.webview.WebViewBizType
import com.bytedance.ee.larkwebview.pool.WebViewPool
import com.ss.android.lark.openapi.move.Injector
import com.ss.android.lark.utils.LarkContext

/** Makes the injectors that preloaded web app pages are built with: their web views come from the pool. */
object InjectorProvider {
    fun createInjector(): Injector = Injector { _, bizTag, reuse ->
        (reuse ?: WebViewPool.getInstance(LarkContext.getApplication()).obtain(null)).also {
            it.setBizType(WebViewBizType(bizTag))
        }
    }
}

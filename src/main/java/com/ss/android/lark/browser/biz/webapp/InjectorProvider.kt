package com.ss.android.lark.browser.biz.webapp

import com.bytedance.ee.larkwebview.base.LarkWebView
import com.bytedance.ee.larkwebview.monitor.webview.WebViewBizType
import com.bytedance.ee.larkwebview.pool.WebViewPool
import com.ss.android.lark.openapi.move.Injector
import com.ss.android.lark.utils.LarkContext

/**
 * Makes the injectors that preloaded web app pages are built with: an injector's first web view
 * (the one it is given, else one from the pool) is bound to it and handed out on every later call.
 */
object InjectorProvider {
    fun createInjector(): Injector {
        var bound: LarkWebView? = null
        return Injector { _, bizTag, reuse ->
            bound ?: (reuse ?: WebViewPool.getInstance(LarkContext.getApplication()).obtain(null)).also {
                it.setBizType(WebViewBizType(bizTag))
                bound = it
            }
        }
    }
}

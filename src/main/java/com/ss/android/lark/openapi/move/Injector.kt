package com.ss.android.lark.openapi.move

import com.bytedance.ee.larkwebview.base.LarkWebView

/** What a web app's page is built with: the provider of its web view. */
class Injector(val webViewProvider: WebViewProvider) {
    /** Gives a web view for a business tag: a reused one, or a new one from the pool. */
    fun interface WebViewProvider {
        fun provideWebView(multiWindow: Boolean, bizTag: String, reuse: LarkWebView?): LarkWebView?
    }
}

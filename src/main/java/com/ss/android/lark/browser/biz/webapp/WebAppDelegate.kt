package com.ss.android.lark.browser.biz.webapp

import android.webkit.WebView
import com.norriren.component.webapp_api.interfaces.PreloadWebViewProvider
import com.ss.android.lark.openapi.move.AbstractInjectWebViewDelegate

/**
 * The delegate that the web container injects into a page it opens: the page's URL, and the web
 * view preloaded for URLs like it, if the preload has one ready (WebPreloadInjectFactory).
 */
class WebAppDelegate(private val url: String?, private val multiWindow: Boolean, private val bizTag: String?) :
    AbstractInjectWebViewDelegate(), PreloadWebViewProvider {
    override fun getUrl(): String? = url

    override fun getPreloadWebView(): WebView? =
        WebPreloadInjectFactory.getCachedInjector(url)?.webViewProvider?.provideWebView(multiWindow, bizTag.orEmpty(), null)
}

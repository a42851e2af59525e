/*
 * Declares what a web client asks of an error-page provider: telling blank, about:blank and error
 * pages apart by URL or request, serving intercepted responses, preloading the page for a view,
 * and deciding what a load error code leads to.
 */
package com.bytedance.ee.larkwebview.service

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import com.bytedance.ee.larkwebview.monitor.view.MonitoredWebView

/** A web view's error page: shown in place of a page that failed to load. */
interface WebErrorPageService {
    fun isBlankPageRequest(request: WebResourceRequest?): Boolean
    fun isErrorPageRequest(request: WebResourceRequest?): Boolean
    fun isAboutBlankUrl(url: String?): Boolean
    fun isBlankPage(url: String?): Boolean
    fun isErrorPage(url: String?): Boolean
    fun interceptRequest(view: WebView?, url: String?): WebResourceResponse?
    fun preloadErrorPage(webView: MonitoredWebView?, url: String?)
    fun handleWebViewErrorCode(view: WebView?, errorCode: Int, description: String?, url: String?, extraInfo: String?): Boolean
}

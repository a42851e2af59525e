package com.bytedance.ee.bear.bitable.websubpage.holder

import android.webkit.WebView
import java.lang.ref.WeakReference

/** The web view of the document host whose page opened the sub pages, while it is attached. */
object HostWebViewHolder {
    private var webView: WeakReference<WebView>? = null

    @JvmStatic
    fun setWebView(view: WebView?) {
        webView = view?.let { WeakReference(it) }
    }

    @JvmStatic
    fun getWebView(): WebView? = webView?.get()
}

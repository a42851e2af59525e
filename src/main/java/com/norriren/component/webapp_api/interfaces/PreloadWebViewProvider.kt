package com.norriren.component.webapp_api.interfaces

import android.webkit.WebView

/** A page's delegate that has a web view preloaded for it. */
interface PreloadWebViewProvider {
    fun getPreloadWebView(): WebView?
}

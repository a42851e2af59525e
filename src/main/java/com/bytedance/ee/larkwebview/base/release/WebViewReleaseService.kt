package com.bytedance.ee.larkwebview.base.release

import com.bytedance.ee.larkwebview.base.LarkWebView
import com.bytedance.ee.larkwebview.base.actionmode.ActionModeHandler

/** Frees what a web view's services hold when the view is released: every LarkWebView has one. */
class WebViewReleaseService(private val webView: LarkWebView) {
    fun release() {
        webView.serviceManager.findService(ActionModeHandler::class.java)?.release()
    }
}

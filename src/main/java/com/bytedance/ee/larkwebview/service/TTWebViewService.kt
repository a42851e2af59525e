package com.bytedance.ee.larkwebview.service

import com.bytedance.lynx.webview.glue.IWebViewExtension

/** The web view kernel's service of a web view: only views that run on the kernel have it. */
class TTWebViewService(private val extension: IWebViewExtension) {
    fun getWebViewExtension(): IWebViewExtension = extension
}

package com.bytedance.ee.larkwebview.monitor.webview

/** The businesses the documents' web views report under. */
object WebViewBizTypes {
    /** A sub page that a document's page opens (full screen or as a dialog). */
    @JvmStatic
    fun forSubPage(): WebViewBizType = WebViewBizType("doc_sub_page")
}

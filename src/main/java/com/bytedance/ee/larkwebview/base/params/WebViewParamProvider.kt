package com.bytedance.ee.larkwebview.base.params

/** Gives the values that a web view's load reports carry. */
interface WebViewParamProvider {
    fun provideParams(): Map<String, Any>
}

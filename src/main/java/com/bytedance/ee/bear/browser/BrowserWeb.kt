package com.bytedance.ee.bear.browser

import android.webkit.WebView
import com.alibaba.fastjson.JSONObject

/**
 * The document host's page: its web view, and the interceptor that adds extra JSON parameters to
 * the bridge calls whose name starts with the interceptor's function name.
 */
interface BrowserWeb {
    fun getWebView(): WebView?

    fun addJsonExtraParamHandler(interceptor: JsonExtraParamInterceptor)

    fun removeJsonExtraParamHandler()

    interface JsonExtraParamInterceptor {
        fun enableAddJsonExtraParam(): Boolean

        fun getInterceptFuncName(): String

        fun getInterceptJSONObject(): JSONObject
    }
}

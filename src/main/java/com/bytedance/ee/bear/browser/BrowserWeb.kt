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

    /** Calls a function of the page with the JSON parameters; the callback gets its result as JSON text. */
    fun callJsFunction(name: String, params: JSONObject?, callback: JsCallback?)

    fun callJsFunction(name: String, params: JSONObject?) = callJsFunction(name, params, null)

    fun callJsFunction(name: String) = callJsFunction(name, null, null)

    fun interface JsCallback {
        fun onResult(result: String?)
    }

    interface JsonExtraParamInterceptor {
        fun enableAddJsonExtraParam(): Boolean

        fun getInterceptFuncName(): String

        fun getInterceptJSONObject(): JSONObject
    }
}

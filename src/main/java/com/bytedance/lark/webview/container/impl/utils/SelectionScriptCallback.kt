/*
 * Receives the result of the selection script that WebViewActionMode evaluates, and only logs that
 * a result arrived.
 */
package com.bytedance.lark.webview.container.impl.utils

import android.webkit.ValueCallback
import com.bytedance.lark.webview.container.impl.utils.WebViewActionMode.Companion.TAG
import com.ss.android.lark.log.Log

object SelectionScriptCallback : ValueCallback<String> {

    /**
     * The value is not used or logged here.
     */
    fun logCallbackReceived(value: String?) {
        Log.i(TAG, "callback received")
    }

    override fun onReceiveValue(value: String?) {
        logCallbackReceived(value)
    }
}

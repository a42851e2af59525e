/*
 * Lets the TT WebView push the current text selection into WebViewActionMode. WebViewActionMode
 * registers it as the "text_selection_listener" plugin, and onTextSelected uses the stored text as
 * a fallback.
 */
package com.bytedance.lark.webview.container.impl.utils

import android.os.Bundle
import android.text.TextUtils
import com.bytedance.lark.webview.container.impl.utils.WebViewActionMode.Companion.TAG
import com.bytedance.lynx.webview.glue.TTWebViewPlugin
import com.ss.android.lark.log.Log

class TextSelectionPlugin (invoker: Any?, private val webViewActionMode: WebViewActionMode) : TTWebViewPlugin(invoker) {
    override fun get(key: String?): Any? {
        return null
    }

    /**
     * Handles only "onSelection" with a non-null Bundle and returns true for it; any other
     * command, or a missing Bundle, returns false.
     */
    override fun execute(command: String?, data: Bundle?): Boolean {
        if (command.isNullOrBlank()) {
            Log.e(TAG, "command is $command")
            return false
        }

        if (TextUtils.equals(command, "onSelection")) {
            if (data != null) {
                // A missing "text" entry is stored as an empty string, so a later fallback read
                // finds "" rather than null.
                webViewActionMode.selectedText = data.getString("text") ?: ""
                Log.i(TAG, "received selected callBack--${webViewActionMode.selectedText.isNullOrBlank()}")
                return true
            } else {
                Log.e(TAG, "received selected callBack data is null")
            }
        }

        return false
    }
}

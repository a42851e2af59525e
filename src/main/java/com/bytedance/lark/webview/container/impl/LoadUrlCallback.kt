/*
 * Defines the single callback fired when a URL may load.
 */
package com.bytedance.lark.webview.container.impl

interface LoadUrlCallback {
    fun onSuccess()
}

package com.bytedance.lark.webview.container.impl.utils

/** The page that the AI component acts on: the URL now shown, the injected title and URL, and the meta URL. */
interface ActionClickCallback {
    fun getCurrentUrl(): String?

    fun getDelegateTitle(): String

    fun getDelegateUrl(): String

    fun getMetaUrl(): String
}

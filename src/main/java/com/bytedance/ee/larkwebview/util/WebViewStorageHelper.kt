package com.bytedance.ee.larkwebview.util

/** Where web containers keep their files: the business folder of their storage keys. */
class WebViewStorageHelper private constructor() {
    fun getStorageSpace(): String = "webview"

    companion object {
        private val INSTANCE = WebViewStorageHelper()

        @JvmStatic
        fun getInstance(): WebViewStorageHelper = INSTANCE
    }
}

package com.bytedance.ee.bear.contract

/**
 * What the documents' web view tells its listeners.
 */
interface WebViewContract {
    /** The page's load and the view's visibility. */
    interface CountrySelectContract {
        fun onLoadStart(url: String?)

        fun onLoadEnd(url: String?)

        fun onLoadError(error: Throwable?, extras: MutableMap<String, String>?)

        fun onDetached()

        fun onAttached()

        fun onShown()

        fun onHidden()

        fun onLoadSuccess(extras: MutableMap<String, String>?)
    }
}

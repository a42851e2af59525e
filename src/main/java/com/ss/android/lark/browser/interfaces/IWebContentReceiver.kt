package com.ss.android.lark.browser.interfaces

/** Receives the content that a page's JS read, for the request of that id, or its error. */
interface IWebContentReceiver {
    fun onWebContentData(id: String?, content: String?, errorMessage: String?)
}

package com.bytedance.ee.bear.document

import com.bytedance.ee.bear.browser.BrowserWeb

/**
 * The host of one open document: its view model and its page, which the plugins reach.
 */
interface DocumentHost {
    fun getViewModel(): DocumentViewModel?

    fun getDocumentViewModel(): DocumentViewModel? = getViewModel()

    fun getBrowser(): BrowserWeb?
}

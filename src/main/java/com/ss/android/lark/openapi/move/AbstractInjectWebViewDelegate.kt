package com.ss.android.lark.openapi.move

import com.ss.android.lark.openapi.move.IWebContainerContract.IWebContainerView.IBizViewDelegate

/**
 * What a business that opens a page in the web container injects into it: which app the page is,
 * its title and URL, whether it runs offline, and how it shares and reports menu clicks.
 */
abstract class AbstractInjectWebViewDelegate {
    open fun getAppId(): String = ""

    open fun getTitle(): String? = null

    open fun getUrl(): String? = null

    open fun isOfflineMode(): Boolean = false

    open fun share(shareType: IBizViewDelegate.ShareType) {}

    open fun reportMenuItemClick(itemId: String, location: IBizViewDelegate.ClickLocation) {}
}

/*
 * Each container passed to registerLoadingConainer gets a LoadingViewContainer that shows a plain
 * view filled with bg_base. When hideLoading is called or the bridge reports a load error, every
 * loading view is removed and at most one of the two callbacks runs. The `finished` flag makes
 * whichever outcome comes first the only one reported, and once it is set, further registration is
 * ignored. Register the callbacks before the outcome, because each is read only at that moment.
 * The error listener is on the web view only between attaching to and detaching from a UI
 * container.
 */
package com.bytedance.ee.bear.bitable.plugin

import android.view.View
import com.bytedance.ee.bear.bitable.core.loading.LoadingViewContainer
import com.bytedance.ee.bear.bitable.infoarch.BaseLoadingContainer
import com.bytedance.ee.bear.browser.plugin.UiContainer
import com.bytedance.ee.bear.contract.WebViewContract
import com.bytedance.ee.bear.document.DocBridgeWebViewV2
import com.bytedance.ee.bear.document.DocumentHost
import com.bytedance.ee.bear.document.DocumentPlugin
import com.ss.android.lark.jxlh.R

/**
 * The loading state of the bitable page's containers: each registered container shows a loading
 * skeleton until the page's data arrives (hideLoading), which counts as the load's success; a
 * page that fails to load reports the failure.
 */
class BitableLoadingPlugin : DocumentPlugin() {
    /**
     * Holds only the containers still showing a loading view; removeLoadings empties it.
     */
    private val loadings = ArrayList<LoadingViewContainer>()
    private var onSuccess: (() -> Unit)? = null
    private var onFail: (() -> Unit)? = null
    /**
     * Set once, by the first of hideLoading or onLoadError; it is never reset.
     */
    private var finished = false

    private val pageListener = object : WebViewContract.CountrySelectContract {
        override fun onLoadError(error: Throwable?, extras: MutableMap<String, String>?) {
            // An error that arrives after hideLoading has already reported success is ignored, so
            // the two callbacks never both run.
            if (finished) return
            finished = true
            removeLoadings()
            onFail?.invoke()
        }

        // The page's other events do not change the loading state.
        override fun onLoadStart(url: String?) {}
        override fun onLoadEnd(url: String?) {}
        override fun onDetached() {}
        override fun onAttached() {}
        override fun onShown() {}
        override fun onHidden() {}
        override fun onLoadSuccess(extras: MutableMap<String, String>?) {}
    }

    override fun onAttachToUIContainer(host: DocumentHost, uiContainer: UiContainer) {
        // Only a DocBridgeWebViewV2 takes the listener; with any other web view, load errors never
        // reach this plugin.
        super.onAttachToUIContainer(host, uiContainer)
        (web?.getWebView() as? DocBridgeWebViewV2)?.addBridgeListener(pageListener)
    }

    override fun onDetachFromUIContainer(host: DocumentHost, uiContainer: UiContainer) {
        (web?.getWebView() as? DocBridgeWebViewV2)?.removeBridgeListener(pageListener)
        super.onDetachFromUIContainer(host, uiContainer)
    }

    fun registerLoadingConainer(containers: List<BaseLoadingContainer>) {
        if (finished) return
        containers.forEach { container ->
            LoadingViewContainer(container).also {
                // The loading view is a bare background-coloured view that covers the container
                // until it is removed.
                it.showLoadingView(View(container.context).apply { setBackgroundResource(R.color.bg_base) })
                loadings += it
            }
        }
    }

    fun registerLoadingSuccessCallbck(callback: () -> Unit) {
        onSuccess = callback
    }

    fun registerLoadingFailsCallback(callback: () -> Unit) {
        onFail = callback
    }

    /**
     * Removal happens on every call, even after an error, but success is reported only if no error
     * came first.
     */
    fun hideLoading() {
        removeLoadings()
        if (!finished) {
            finished = true
            onSuccess?.invoke()
        }
    }

    private fun removeLoadings() {
        loadings.forEach { it.removeLoadingView() }
        // Clearing the list means a later hideLoading or error does not remove the same views
        // again.
        loadings.clear()
    }
}

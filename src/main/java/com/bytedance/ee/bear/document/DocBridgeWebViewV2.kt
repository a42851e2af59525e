/*
 * A WebView subclass that turns its load and view callbacks into calls on bridge listeners, and
 * passes window and prompt requests on to several chrome clients in order. Its own WebViewClient,
 * set at construction, tracks whether the main frame failed. A finished load therefore reports
 * success only when no main-frame error came before it.
 */
package com.bytedance.ee.bear.document

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.os.Message
import android.webkit.JsPromptResult
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.bytedance.ee.bear.contract.WebViewContract
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The document's web view: tells its bridge listeners when the page starts, ends or fails to
 * load, and when the view is attached, detached, shown or hidden.
 */
open class DocBridgeWebViewV2(context: Context) : WebView(context) {
    /**
     * A copy-on-write list is walked over a snapshot, so a listener may remove itself inside a
     * callback without breaking the loop.
     */
    private val listeners = CopyOnWriteArrayList<WebViewContract.CountrySelectContract>()
    private val chromeClients = CopyOnWriteArrayList<Pair<WebChromeClient, Int>>()

    init {
        webViewClient = object : WebViewClient() {
            // Set by a main-frame error, then read and reset at the next page finish, so one
            // failed load does not mark the next one as failed.
            private var mainFrameFailed = false

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                listeners.forEach { it.onLoadStart(url) }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                val failed = mainFrameFailed
                mainFrameFailed = false
                listeners.forEach {
                    it.onLoadEnd(url)
                    // Example: start, error, finish gives onLoadStart, onLoadError, then onLoadEnd
                    // without onLoadSuccess; a clean start and finish also calls onLoadSuccess
                    // with {url=...}.
                    if (!failed) it.onLoadSuccess(mutableMapOf("url" to url.orEmpty()))
                }
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                // A null request counts as the main frame, while subresource errors are ignored; a
                // missing error code reads as 0.
                if (request?.isForMainFrame != false) {
                    mainFrameFailed = true
                    val extras = mutableMapOf("code" to (error?.errorCode ?: 0).toString(), "msg" to error?.description.toString())
                    listeners.forEach { it.onLoadError(null, extras) }
                }
            }
        }
    }

    /**
     * Adds a chrome client; the clients are asked in the order of their priority (lowest first),
     * and the first that takes a window request or a prompt answers it.
     */
    fun addWebChromeClient(client: WebChromeClient, priority: Int) {
        chromeClients.add(client to priority)
        // sortedBy is stable, so clients of equal priority keep the order they were added in; the
        // wrapper is rebuilt on each add, replaces any chrome client set before, and forwards only
        // these two callbacks.
        val sorted = chromeClients.sortedBy { it.second }
        chromeClients.clear()
        chromeClients.addAll(sorted)
        webChromeClient = object : WebChromeClient() {
            override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean =
                chromeClients.any { it.first.onCreateWindow(view, isDialog, isUserGesture, resultMsg) }

            override fun onJsPrompt(view: WebView?, url: String?, message: String?, defaultValue: String?, result: JsPromptResult?): Boolean =
                chromeClients.any { it.first.onJsPrompt(view, url, message, defaultValue, result) }
        }
    }

    fun addBridgeListener(listener: WebViewContract.CountrySelectContract) {
        // A listener already present is not added again, so it is told of each event once.
        listeners.addIfAbsent(listener)
    }

    fun removeBridgeListener(listener: WebViewContract.CountrySelectContract) {
        listeners.remove(listener)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        listeners.forEach { it.onAttached() }
    }

    override fun onDetachedFromWindow() {
        listeners.forEach { it.onDetached() }
        super.onDetachedFromWindow()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (changedView === this) {
            listeners.forEach { if (visibility == View.VISIBLE) it.onShown() else it.onHidden() }
        }
    }
}

package com.bytedance.ee.bear.document

import android.content.Context
import android.graphics.Bitmap
import android.view.View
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
    private val listeners = CopyOnWriteArrayList<WebViewContract.CountrySelectContract>()

    init {
        webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                listeners.forEach { it.onLoadStart(url) }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                listeners.forEach {
                    it.onLoadEnd(url)
                    it.onLoadSuccess(mutableMapOf("url" to url.orEmpty()))
                }
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                if (request?.isForMainFrame != false) {
                    val extras = mutableMapOf("code" to (error?.errorCode ?: 0).toString(), "msg" to error?.description.toString())
                    listeners.forEach { it.onLoadError(null, extras) }
                }
            }
        }
    }

    fun addBridgeListener(listener: WebViewContract.CountrySelectContract) {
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

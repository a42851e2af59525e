/*
 * WebView client for the rich-text preview page that mostly logs page and error events and
 * otherwise defers to BaseWebViewClient. onPageStarted records a start time, which onPageFinished
 * uses to log the load cost before notifying pageCallback. Render process loss, on both the legacy
 * path and the API 26+ path, is passed to renderErrorCallback and reported as handled. Request
 * interception and URL overriding go straight to the base class.
 */
package com.ss.android.lark.inline.ai.ui.richtext

import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Build
import android.webkit.RenderProcessGoneDetail
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.annotation.RequiresApi
import com.bytedance.ee.larkwebview.base.client.BaseWebViewClient
import com.bytedance.ee.larkwebview.base.core.ClientContext
import com.bytedance.ee.larkwebview.base.core.RenderProcessGoneHandler
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.log.Log

/**
 * Both callbacks are optional. When they are null, page-finish and render-error events are only
 * logged.
 */
class RichtextPreviewWebViewClient(
    context: ClientContext,
    private val renderErrorCallback: RenderErrorCallback?,
    private val pageCallback: PageCallback?
) :
    BaseWebViewClient(context),
    RenderProcessGoneHandler {

    /**
     * Zero until onPageStarted runs. If onPageFinished arrived first, the logged cost would be the
     * whole current epoch time in milliseconds.
     */
    private var pageStartTime: Long = 0

    /**
     * Render process gone notification for devices before Android O.
     */
    override fun handleRenderProcessGoneLegacy(view: WebView?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(view), this, redirect, false, 205412)
        if (result.isSupported) {
            return result.result as Boolean
        }
        Log.w("RichtextPreviewWebViewClient", "onRenderProcessGoneBeforeO = ${view?.hashCode()}")
        // The legacy path has no RenderProcessGoneDetail, so the callback receives null for it and
        // must handle that.
        renderErrorCallback?.onRenderError(view, null)
        // Returning true reports the loss as handled, the same as on the API 26+ path below.
        return true
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        val result = PatchProxy.proxy(arrayOf<Any?>(view, url), this, redirect, false, 205409)
        if (result.isSupported) {
            return
        }
        // The base client runs first, so its page-finish work comes before the cost log and
        // pageCallback.
        super.onPageFinished(view, url)
        Log.i(
            "RichtextPreviewWebViewClient",
            "onPageFinished = ${view?.hashCode()} , url = $url , cost time = " +
                (System.currentTimeMillis() - pageStartTime)
        )
        if (pageCallback != null) {
            pageCallback.onPageFinished(view, url)
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        val result = PatchProxy.proxy(arrayOf<Any?>(
            view,
            url,
            favicon
        ), this, redirect, false, 205408)
        if (result.isSupported) {
            return
        }
        super.onPageStarted(view, url, favicon)
        // Taken after the base client's own onPageStarted work. Each page start overwrites the
        // value, so the cost covers only the latest start.
        pageStartTime = System.currentTimeMillis()
        Log.i(
            "RichtextPreviewWebViewClient", "onPageStarted = ${view?.hashCode()} " +
                ", url = $url , favicon = $favicon"
        )
    }

    /**
     * Older error callback without a request object. It only adds logging, and any error handling
     * is left to the base class.
     */
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        val result = PatchProxy.proxy(arrayOf<Any?>(
            view,
            errorCode,
            description,
            failingUrl
        ), this, redirect, false, 205411)
        if (result.isSupported) {
            return
        }
        super.onReceivedError(view, errorCode, description, failingUrl)
        Log.w(
            "RichtextPreviewWebViewClient", "onReceivedError = ${view?.hashCode()}" +
                " , errorCode = $errorCode , description = $description , failingUrl = $failingUrl"
        )
    }

    /**
     * Request-based error callback for API 23+. Like the older one, it logs the URL and error code
     * after the base class runs.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        val result = PatchProxy.proxy(arrayOf<Any?>(
            view,
            request,
            error
        ), this, redirect, false, 205405)
        if (result.isSupported) {
            return
        }
        super.onReceivedError(view, request, error)
        Log.w(
            "RichtextPreviewWebViewClient", "onReceivedError = ${view?.hashCode()}" +
                " , request?.url = ${request?.url} , error?.errorCode = ${error?.errorCode}"
        )
    }

    /**
     * HTTP error statuses are only logged here. This override does not stop or retry the page
     * load.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
        val result = PatchProxy.proxy(arrayOf<Any?>(view, request,
                errorResponse), this, redirect, false, 205407)
        if (result.isSupported) {
            return
        }
        super.onReceivedHttpError(view, request, errorResponse)
        Log.w(
            "RichtextPreviewWebViewClient", "onReceivedHttpError = ${view?.hashCode()}" +
                " , request.url = ${request?.url} , errorResponse?.statusCode = ${errorResponse?.statusCode}"
        )
    }

    /**
     * The base class decides through the handler whether the connection proceeds or is cancelled.
     * This override only logs the primary error.
     */
    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        val result = PatchProxy.proxy(arrayOf<Any?>(
            view,
            handler,
            error
        ), this, redirect, false, 205406)
        if (result.isSupported) {
            return
        }
        super.onReceivedSslError(view, handler, error)
        Log.w(
            "RichtextPreviewWebViewClient", "onReceivedSslError = ${view?.hashCode()}" +
                " , handler = $handler , error.primaryError = ${error?.primaryError}"
        )
    }

    /**
     * Render process loss on API 26+: logs whether the renderer crashed and its priority at exit,
     * then hands the view and detail to renderErrorCallback.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(
            view,
            detail
        ), this, redirect, false, 205414)
        if (result.isSupported) {
            return result.result as Boolean
        }
        Log.w(
            "RichtextPreviewWebViewClient", "onRenderProcessGone = ${view?.hashCode()}" +
                " , detail?.didCrash = ${detail?.didCrash()}" +
                " , detail?.rendererPriorityAtExit = ${detail?.rendererPriorityAtExit()}"
        )
        renderErrorCallback?.onRenderError(view, detail)
        // Returning true tells the WebView that the app dealt with the loss, so the app process is
        // not killed along with the renderer. The dead WebView should not be used again.
        return true
    }

    /**
     * Both interception overloads return whatever the base class gives. A null result means the
     * WebView loads the request itself.
     */
    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        val result = PatchProxy.proxy(arrayOf<Any?>(view, request), this, redirect, false, 205415)
        if (result.isSupported) {
            return result.result as WebResourceResponse?
        }
        return super.shouldInterceptRequest(view, request)
    }

    override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
        val result = PatchProxy.proxy(arrayOf<Any?>(view, url), this, redirect, false, 205413)
        if (result.isSupported) {
            return result.result as WebResourceResponse?
        }
        return super.shouldInterceptRequest(view, url)
    }

    /**
     * The API 24+ and legacy URL override hooks both delegate to the base class unchanged.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(view, request), this, redirect, false, 205410)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return super.shouldOverrideUrlLoading(view, request)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(view, url), this, redirect, false, 205416)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return super.shouldOverrideUrlLoading(view, url)
    }

    /**
     * Shared by every instance. Each overridden method consults it through PatchProxy before
     * running its own body.
     */
    companion object {
        @JvmField
        var redirect: ChangeQuickRedirect? = null
    }
}

/*
 * Serves the WebView's built-in error page and network-detect page from cached HTML bytes, and
 * injects error-page JavaScript when a load fails. interceptRequest passes a URL to
 * interceptErrorPageUrl and then to buildDetectPageResponse; each reads its HTML file into a byte
 * array and keeps it after the first successful read. handleWebViewErrorCode sets blankPageShown,
 * runs a blank-page script and then posts a task that runs the replacement script. While that flag
 * is set, handleBlankPage treats the next about:blank as part of this flow. Serving the error
 * page, a finished replace script, or consuming that about:blank clears the flag again.
 */
package com.bytedance.ee.larkwebview.service.impl

import android.text.TextUtils
import android.webkit.ValueCallback
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import com.bytedance.ee.larkwebview.utils.ErrorPageUtils
import com.bytedance.ee.larkwebview.monitor.view.MonitoredWebView
import com.bytedance.ee.larkwebview.monitor.webview.WebViewErrorMonitor
import com.bytedance.ee.larkwebview.service.WebErrorPageService
import com.ss.android.lark.log.Log
import com.ss.android.lark.utils.LarkContext
import java.io.ByteArrayInputStream

class WebErrorPageServiceImpl : WebErrorPageService {
    /**
     * Public as a plain field for Java callers. It is filled either by interceptErrorPageUrl or by
     * the preloadErrorPage callback, and stays null until a read of the file succeeds.
     */
    @JvmField
    var errorPageBytes: ByteArray? = null
    private var detectPageBytes: ByteArray? = null
    /**
     * Set by handleWebViewErrorCode once it has a non-empty script. Cleared through
     * resetBlankPageFlag when the error page is served, when the replace script reports back, or
     * when an about:blank is consumed.
     */
    private var blankPageShown: Boolean = false

    fun resetBlankPageFlag() {
        Log.i("WebErrorPageUIOptimize", "resetShouldLoadBlankPage")
        blankPageShown = false
    }

    private fun buildDetectPageResponse(url: String?): WebResourceResponse? {
        if (!ErrorPageUtils.isDetectPageUrl(url)) {
            return null
        }
        // An empty path leaves the cache null, so the next detect request tries to read the file
        // again.
        if (detectPageBytes == null) {
            val startTime = System.currentTimeMillis()
            val content: String? = ErrorPageUtils.getFilePath(LarkContext.getApplication(), "op_net_detect",
                    "op_net_detect.html")
            if (!content.isNullOrEmpty()) {
                detectPageBytes = ErrorPageUtils.getByteArray(content)
                Log.i("WebErrorPageUIOptimize", "realtime mDetectPageByteArray cost: ${System.currentTimeMillis() - startTime}")
            }
        }
        if (detectPageBytes == null) {
            Log.i("WebErrorPageUIOptimize", "can not get detect page bytearray")
            return null
        }
        // Each response gets a new stream over the shared array, so every response reads from byte
        // zero.
        return WebResourceResponse("text/html", "UTF-8", ByteArrayInputStream(detectPageBytes))
    }

    private fun isErrorPageUrl(url: String?): Boolean {
        if (TextUtils.isEmpty(url)) {
            Log.i("WebErrorPageUIOptimize", "TextUtils.isEmpty(url)")
            return false
        }
        var isErrorPage = false
        if (url?.startsWith("lkweb://local/errorpage") == true) {
            Log.i("WebErrorPageUIOptimize", "override error page schema")
            isErrorPage = true
        }
        // A detect URL returns true at once. An error-page URL returns true through isErrorPage.
        // Any other URL returns false.
        if (ErrorPageUtils.isDetectPageUrl(url)) {
            Log.i("WebErrorPageUIOptimize", "override detect page schema")
            return true
        }
        return isErrorPage
    }

    // 只要是blank页并且当前显示的是异常页面则认为是空白页
    private fun handleBlankPage(url: String?): Boolean {
        // Both conditions must hold. For example, about:blank with the flag false returns false.
        // Resetting the flag means only the first about:blank after an error counts.
        if (TextUtils.equals("about:blank", url) && blankPageShown) {
            resetBlankPageFlag()
            Log.i("WebErrorPageUIOptimize", "process blank page")
            return true
        }
        return false
    }

    override fun isBlankPageRequest(request: WebResourceRequest?): Boolean {
        return handleBlankPage(request?.url?.toString())
    }

    override fun isErrorPageRequest(request: WebResourceRequest?): Boolean {
        return isErrorPageUrl(request?.url?.toString())
    }

    override fun isAboutBlankUrl(url: String?): Boolean {
        // An exact string match that ignores blankPageShown, unlike isBlankPage.
        return url != null && url == "about:blank"
    }

    override fun isBlankPage(url: String?): Boolean {
        return handleBlankPage(url)
    }

    override fun isErrorPage(url: String?): Boolean {
        return isErrorPageUrl(url)
    }

    private fun interceptErrorPageRequest(view: WebView, url: String?): WebResourceResponse? {
        val errorPageResponse = interceptErrorPageUrl(view, url)
        if (errorPageResponse != null) {
            return errorPageResponse
        }

        // Reached when the URL lacks the error-page prefix or when the error-page bytes could not
        // be loaded.
        val detectPageResponse = buildDetectPageResponse(url)
        if (detectPageResponse != null) {
            return detectPageResponse
        }

        return null
    }

    private fun interceptErrorPageUrl(view: WebView, url: String?): WebResourceResponse? {
        if (url?.startsWith("lkweb://local/errorpage") == true) {
            if (errorPageBytes == null) {
                val startTime = System.currentTimeMillis()
                var content: String? = ErrorPageUtils.getErrorPageFilePath(LarkContext.getApplication())
                // If the unzipped file is not found, the unzip runs again with no callback and the
                // path is read a second time.
                if (TextUtils.isEmpty(content)) {
                    Log.i("WebErrorPageUIOptimize", "error page file not unzip, try unzip again")
                    ErrorPageUtils.unzipErrorPage(
                            false, (view as? MonitoredWebView), url, null)
                    content = ErrorPageUtils.getErrorPageFilePath(LarkContext.getApplication())
                }

                if (!TextUtils.isEmpty(content)) {
                    errorPageBytes = ErrorPageUtils.getByteArray(content)
                    Log.i("WebErrorPageUIOptimize", "realtime getByteArray cost: ${System.currentTimeMillis() - startTime}")
                }
            }
            // Both read attempts failed. The failure is reported and no response is given.
            if (errorPageBytes == null) {
                WebViewErrorMonitor.reportError(view as? MonitoredWebView, url, "error page bytearray is null")
                Log.e("WebErrorPageUIOptimize", "can not get error page bytearray")
                return null
            }
            val errorPageResponse: WebResourceResponse =
                    WebResourceResponse("text/html", "UTF-8", ByteArrayInputStream(errorPageBytes))
            // Serving the error page clears the flag, so a later about:blank is not taken as the
            // blank step.
            resetBlankPageFlag()
            return errorPageResponse
        }
        return null
    }

    override fun interceptRequest(view: WebView?, url: String?): WebResourceResponse? {
        // A null view or an empty URL yields null, so no response is supplied.
        if (view == null || TextUtils.isEmpty(url)) {
            Log.e("WebErrorPageUIOptimize", "tryInterceptRequest view or url is empty")
            return null
        }
        return interceptErrorPageRequest(view, url)
    }

    override fun preloadErrorPage(webView: MonitoredWebView?, url: String?) {
        // The callback skips reading when the bytes are already cached. When it runs depends on
        // unzipErrorPage.
        ErrorPageUtils.unzipErrorPage(true, webView, url, object : Runnable {
            override fun run() {
                if (errorPageBytes == null) {
                    val startTime = System.currentTimeMillis()
                    val content = ErrorPageUtils.getErrorPageFilePath(LarkContext.getApplication())
                    if (!TextUtils.isEmpty(content)) {
                        errorPageBytes = ErrorPageUtils.getByteArray(content)
                        Log.i("WebErrorPageUIOptimize", "preloadErrorPageByteArray success getByteArray cost: ${System.currentTimeMillis() - startTime}, size: ${errorPageBytes?.size}")
                    }
                }
            }
        })
    }

    override fun handleWebViewErrorCode(view: WebView?, errorCode: Int, description: String?, url: String?, extraInfo: String?): Boolean {
        if (view == null) {
            WebViewErrorMonitor.reportError(null, url, "webview is null")
            Log.e("WebErrorPageUIOptimize", "handleWebViewErrorCode webview is null")
            return false
        }
        // Falls back to the WebView's current URL when the caller gives no URL.
        val requestUrl: String? = if (TextUtils.isEmpty(url)) view.url else url
        val replaceErrorPageJsScript = ErrorPageUtils.getReplaceErrorPageJs(errorCode, description, requestUrl, extraInfo, (view as? MonitoredWebView)?.bizType)
        // An empty script aborts before the flag is set, so blank-page handling stays off.
        if (replaceErrorPageJsScript.isNullOrEmpty()) {
            Log.e("WebErrorPageUIOptimize", "empty js string")
            WebViewErrorMonitor.reportError((view as? MonitoredWebView), url, "replaceErrorPageJsScript is null")
            return false
        }
        // The flag is set before either script runs. The blank script is evaluated now, while the
        // replace script is posted to the view's queue and so runs later.
        blankPageShown = true
        view.evaluateJavascript(ErrorPageUtils.getReplaceBlankPageJs(), BlankJsCallback)
        view.post(ReplaceErrorPageTask(view, replaceErrorPageJsScript, this))
        return true
    }

    private object BlankJsCallback : ValueCallback<String> {
        private fun logBlankJsResult(value: String?) {
            Log.i("WebErrorPageUIOptimize", "error page call replace blank js")
        }

        override fun onReceiveValue(value: String?) {
            logBlankJsResult(value)
        }
    }

    /**
     * Keeps the service so the script callback can clear its blank-page flag.
     */
    private class ReplaceErrorPageTask(private val webView: WebView, private val js: String,
            private val impl: WebErrorPageServiceImpl) : Runnable {
        override fun run() {
            webView.evaluateJavascript(js, object : ValueCallback<String> {
                private fun logReplaceResult(value: String?) {
                    // Clears the flag once the replace script reports a result, whatever that
                    // result is.
                    impl.resetBlankPageFlag()
                    Log.i("WebErrorPageUIOptimize", "error page call replace error js, result=${value}")
                }

                override fun onReceiveValue(value: String?) {
                    logReplaceResult(value)
                }
            })
        }
    }
}

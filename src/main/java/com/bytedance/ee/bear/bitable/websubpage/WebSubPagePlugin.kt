/*
 * Opens web sub-pages from the host document WebView in two steps. First, a JS prompt with the
 * marker message stores its default value as page-info JSON and arms a flag. The next
 * onCreateWindow then creates a fresh WebView and hands it to the opener through the
 * WebViewTransport. It shows that WebView as a full-screen fragment or as a dialog, depending on
 * pageStyle.pageType. The new WebView's requests go through a ResourceInterceptor first, and the
 * host WebView is published to HostWebViewHolder between attach and detach.
 */
package com.bytedance.ee.bear.bitable.websubpage

import android.os.Message
import android.text.TextUtils
import android.webkit.JsPromptResult
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import com.bytedance.ee.bear.bitable.websubpage.holder.HostWebViewHolder
import com.bytedance.ee.bear.browser.WebViewV2
import com.bytedance.ee.bear.document.DocumentHost
import com.bytedance.ee.bear.document.DocumentPlugin
import com.bytedance.ee.larkwebview.monitor.webview.WebViewBizTypes
import com.bytedance.ee.log.Logger

import org.json.JSONObject

/**
 * 多维表格开放能力: 全屏页 和 弹窗页。
 * 通过捕获 prompt 调用来触发显示子页面。
 */
class WebSubPagePlugin : DocumentPlugin() {
    /**
     * This holds the JSON parsed from the last marker prompt; it is passed to the fragment or
     * dialog and read by isFullScreenPage.
     */
    private var mPageInfo: JSONObject? = null
    /**
     * The marker prompt sets this flag, and the next onCreateWindow clears it, so each prompt arms
     * exactly one window request.
     */
    private var mWillShowSubPage = false
    private var mResInterceptor: ResourceInterceptor? = null

    /**
     * Returns true only when pageStyle.pageType equals "page". For example,
     * {"pageStyle":{"pageType":"page"}} gives true, while a missing page info, pageStyle or
     * pageType gives false and leads to the dialog path.
     */
    fun isFullScreenPage(): Boolean = TextUtils.equals("page", mPageInfo?.optJSONObject("pageStyle")?.optString("pageType", ""))

    override fun onAttachToHost(host: DocumentHost) {
        super.onAttachToHost(host)
        Logger.debug(TAG, "onAttachToHost-${getHost().getWebView() == null}")
        HostWebViewHolder.setWebView(getHost().getWebView())
        // Resources are loaded on attach if they are not already loaded; onJsPrompt repeats this
        // check with load(false) as a fallback.
        if (!SubPageResources.isLoaded()) {
            Logger.info(TAG, "onAttachToHost-load-res-start:" + System.currentTimeMillis())
            SubPageResources.load(true)
            Logger.info(TAG, "onAttachToHost-load-res-end:" + System.currentTimeMillis())
        }
        mResInterceptor = ResourceInterceptor(context)
        getHost().getWebView().addWebChromeClient(object : WebChromeClient() {
            override fun onCreateWindow(webView: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
                // Window requests are handled here only while armed; otherwise the default client
                // behaviour applies.
                if (mWillShowSubPage) {
                    if (resultMsg != null) {
                        val webView2 = WebViewV2(context)
                        webView2.setBizType(WebViewBizTypes.forSubPage())
                        webView2.settings.javaScriptEnabled = true
                        webView2.settings.allowFileAccess = true
                        webView2.setWebViewClient(object : WebViewClient() {
                            override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
                                // A non-null response from the interceptor is served as-is; a null
                                // response falls back to default loading.
                                return mResInterceptor?.intercept(request) ?: super.shouldInterceptRequest(view, request)
                            }
                        })
                        // Setting the transport's WebView and sending the message delivers
                        // webView2 as the opener page's new window.
                        val transport = resultMsg.obj as WebView.WebViewTransport
                        transport.webView = webView2
                        resultMsg.sendToTarget()
                        // In full-screen mode the fragment is shown in uiContainer, and its close
                        // callback removes this plugin's fragment again.
                        if (isFullScreenPage()) {
                            val fragment = instantiateFragment(SubPageFragment::class.java)
                            fragment.setup(webView2, mPageInfo)
                            fragment.setCloseListener(object : SubPageFragment.CloseListener {
                                override fun onClose() {
                                    uiContainer.removeFragment(this@WebSubPagePlugin)
                                }
                            })
                            uiContainer.showFragment(this@WebSubPagePlugin, fragment)
                        } else {
                            val subPageDialog = instantiateFragment(SubPageDialog::class.java)
                            subPageDialog.setup(webView2, mPageInfo)
                            subPageDialog.show(fragmentManager, "javaClass")
                        }
                    }
                    // The flag is cleared even when resultMsg is null, so later window requests
                    // take the default path.
                    mWillShowSubPage = false
                    return true
                }
                return super.onCreateWindow(webView, isDialog, isUserGesture, resultMsg)
            }

            override fun onJsPrompt(view: WebView?, url: String?, message: String?, defaultValue: String?, result: JsPromptResult?): Boolean {
                // Only an exact match of the marker message is handled; any other prompt goes to
                // the default handling.
                return if (TextUtils.equals(message, "__baseOpenWebSubpage__")) {
                    try {
                        // Malformed JSON throws before the flag is set, so nothing is armed and
                        // the prompt falls through to super.
                        mPageInfo = JSONObject(defaultValue)
                        mWillShowSubPage = true
                        if (!SubPageResources.isLoaded()) {
                            Logger.info(TAG, "res not loaded on attach")
                            SubPageResources.load(false)
                        }
                        // Confirming the prompt result completes the page's prompt call, and
                        // returning true marks it as handled.
                        result?.confirm()
                        true
                    } catch (e: Exception) {
                        Logger.error(TAG, "WebSubPagePlugin can not handle openWind: $e")
                        super.onJsPrompt(view, url, message, defaultValue, result)
                    }
                } else {
                    super.onJsPrompt(view, url, message, defaultValue, result)
                }
            }
        }, -1073741824)
    }

    override fun onDetachFromHost(host: DocumentHost) {
        // The holder is cleared before super detaches, so it does not keep returning the host
        // WebView.
        HostWebViewHolder.setWebView(null)
        super.onDetachFromHost(host)
    }

    companion object {
        private const val TAG = "WebSubPagePlugin"
    }
}

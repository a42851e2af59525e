/*
 * A WebView that previews AI rich text. It loads a local HTML template, hands content to a
 * RichtextPreviewBridge presenter and reports the rendered content height to a listener. Callers
 * must call initWebView before loadTemplate or loadPreviewData, because initWebView assigns the
 * id, settings, clients and presenter. The template path is resolved on a background thread, and
 * the URL is loaded on the main thread. Touches show the vertical scrollbar and hide it again two
 * seconds after release. destroy disposes any pending load, releases the bridge and cancels the
 * presenter's overtime timer.
 */
package com.ss.android.lark.inline.ai.ui.richtext

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.ActionMode
import android.view.MotionEvent
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.WebSettings
import android.webkit.WebView
import com.bytedance.ee.larkwebview.base.BaseWebView
import com.bytedance.ee.larkwebview.base.LarkWebView
import com.bytedance.ee.larkwebview.base.client.LarkWebChromeClient
import com.bytedance.ee.larkwebview.base.host.LarkWebViewHost
import com.bytedance.ee.larkwebview.bridge.WebViewBridge
import com.bytedance.ee.larkwebview.monitor.webview.WebViewMonitorConfig
import com.bytedance.ee.larkwebview.service.ServiceManager
import com.bytedance.ee.larkwebview.util.UserAgentUtils
import com.norriren.framework.thread.CoreThreadPool
import com.norriren.framework.utils.VersionUtils
import com.ss.android.lark.inline.ai.InlineAIReport
import com.ss.android.lark.inline.ai.api.ui.AIUiCallback
import com.ss.android.lark.inline.ai.api.ui.InlineAIConfig
import com.ss.android.lark.inline.ai.api.ui.InlineAIView
import com.ss.android.lark.inline.ai.ui.UiUtils
import com.ss.android.lark.log.Log
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.UUID

class RichtextPreviewWebview : NSCLarkWebView, InlineAIView {

    /**
     * Stays null until initWebView runs, so loadPreviewData and reset render nothing before then.
     */
    var presenter: RichtextPreviewBridge? = null
    /**
     * Raw height from the last onContentComplete, or 0 until content arrives; both getViewHeight
     * and the listener pass it through UiUtils.convertHeight.
     */
    private var contentHeight = 0
    private var heightChangeListener: InlineAIView.HeightChangeListener? = null
    /**
     * Becomes true when the web client reports onPageFinished.
     */
    private var pageLoaded = false

    // 当前view对应的标识符
    var mTag = "RichtextPreviewWebview"

    // 当前webiew的创建id标识
    private var webViewId: String? = null

    /**
     * Opened in initWebView and read only for the ai_roadster_debug flag.
     */
    private var sharedPreferences: SharedPreferences? = null

    //需要初始化的参数
    private var config: InlineAIConfig? = null
    private var callback: AIUiCallback? = null
    private var renderGoneCallback: RenderErrorCallback? = null

    /**
     * Lazy, so getBridge is not called until the bridge is first used; here that is destroy, which
     * calls release on it.
     */
    private val mBridge: WebViewBridge by lazy {
        getBridge()
    }

    /**
     * Passed to both the web client and the chrome client, which reach this view and its context
     * through it.
     */
    private var mWebViewHost: LarkWebViewHost = WebViewHost(this)

    constructor(context: Context) : this(context, null)


    /**
     * Leaves config, callback and renderGoneCallback null, so startActionModeInternal always
     * returns null for views built this way.
     */
    constructor(context: Context, attrs: AttributeSet?) :
            super(context, attrs, WebViewMonitorConfig.getDefault())

    /**
     * Starts with the vertical scrollbar hidden; onTouchEvent turns it on only while the user is
     * touching.
     */
    constructor(
        context: Context,
        config: InlineAIConfig,
        callback: AIUiCallback,
        iRenderGone: RenderErrorCallback
    ) : this(context, null) {
        this.config = config
        this.callback = callback
        this.renderGoneCallback = iRenderGone
        this.isVerticalScrollBarEnabled = false
        this.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
    }

    override fun startActionMode(callback: ActionMode.Callback): ActionMode? {
        return startActionModeInternal(callback, -1)
    }

    override fun startActionMode(callback: ActionMode.Callback?, type: Int): ActionMode? {
        return startActionModeInternal(callback, type)
    }

    /**
     * Returns null when there is no activity, when the activity is finishing, or when super
     * throws. On M and later the type is passed through, which is -1 from the single-argument
     * overload. Below M the single-argument super is used.
     */
    private fun startActionModeInternal(
        callback: ActionMode.Callback?,
        type: Int
    ): ActionMode? {
        val activity = config?.activity
        if (activity != null && !activity.isFinishing) {
            return try {
                Log.i("LarkWebView", " start actionMode")
                if (VersionUtils.isAtLeastM()) {
                    super.startActionMode(callback, type)
                } else {
                    super.startActionMode(callback)
                }
            } catch (e: Exception) {
                Log.e("LarkWebView", " start actionMode exception ", e)
                null
            }
        } else {
            Log.w("LarkWebView", "startActionMode while not active !")
        }
        return null
    }


    /**
     * Ends with setUserAgent, which embeds webViewId, so this must run after initWebView assigns
     * the id.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun configureSettings(webView: WebView) {
        val webSettings = webView.settings
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        webSettings.loadWithOverviewMode = true
        webSettings.useWideViewPort = true
        webSettings.setSupportZoom(true)

        // 打开mJavascriptInterface
        webSettings.javaScriptEnabled = true
        // 设置APP缓存(本地存储)--WebStorage APIs
        webSettings.domStorageEnabled = true
        //这个属性的意思是JS是否可以通过其window.open()这样的javascript代码来打开一个新的本应用窗口，默认值是false。
        webSettings.setSupportMultipleWindows(true)
        // 设置js可以直接打开window，详见js modal
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        // 设置缓存模式
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT
        // 设置当前WebView实例可访问文件系统
        webSettings.allowFileAccess = true
        webSettings.allowContentAccess = true

        // 高渲染优先级
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // Only applied below API 18.
            webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH)
        }
        // html5--WebStorage APIs
        webSettings.setDatabaseEnabled(true)// 启动数据库

        // 设置User-Agent
        setUserAgent(webView)
    }

    /**
     * The platform default UA is used, or the fixed fallback if that is empty, and then the marker
     * and id are appended. For example, id "abc" gives "<default> inlineAI RichtextPreviewWebview
     * mWebViewId/abc".
     */
    private fun setUserAgent(webView: WebView) {
        var defaultUA = UserAgentUtils.getDefaultUserAgent(webView.context)
        if (TextUtils.isEmpty(defaultUA)) {
            defaultUA =
                "Mozilla/5.0 (Linux; Android 10.0; FRD-AL00 Build/HUAWEIFRD-AL00; wv) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/85.0.2883.91 Mobile Safari/537.36"
        }
        webView.settings.userAgentString =
            "$defaultUA inlineAI RichtextPreviewWebview mWebViewId/$webViewId"
        Log.i(mTag, "initSettings: ua = ${webView.settings.userAgentString}")
    }

    fun initWebView() {
        // A fresh id is made on each call, so calling initWebView again changes the tag and the
        // user agent.
        webViewId = UUID.randomUUID().toString();
        // Resetting before appending keeps repeated calls from piling ids onto the tag.
        mTag = "RichtextPreviewWebview"
        mTag += webViewId
        sharedPreferences = context.getSharedPreferences("debug_config", Context.MODE_PRIVATE);
        val debug = sharedPreferences?.getBoolean("ai_roadster_debug", false)
        Log.i(mTag, "Native init webViewId = $webViewId ,  debug = $debug")
        // Debugging is enabled if either the config or the debug preference asks for it.
        BaseWebView.setWebContentsDebuggingEnabled(config?.isDebugEnabled() == true || debug == true);
        configureSettings(this)
        this.setBackgroundColor(Color.TRANSPARENT)

        this.webViewClient = RichtextPreviewWebViewClient(
            mWebViewHost,
            renderGoneCallback,
            object : PageCallback {
                override fun onPageFinished(view: WebView?, url: String?) {
                    pageLoaded = true
                }
            }
        )
        this.webChromeClient = RichtextPreviewChromeClient(mWebViewHost)

        // Created after the clients are set. It receives the callback, which is null when the
        // two-argument constructor was used.
        presenter = RichtextPreviewBridge(this, callback).also { it.init() }
        presenter?.setListener(object : RichtextPreviewBridge.ConversationListener {

            override fun onContentComplete(data: AIConversation) {
                // A null height is ignored, so the listener only hears about actual values.
                data.contentHeight?.let {
                    contentHeight = it
                    heightChangeListener?.onHeightChanged(UiUtils.convertHeight(contentHeight))
                }
            }

        })
    }

    fun loadPreviewData(data: AIPreviewData) {
        presenter?.renderAIContent(data)
    }

    fun loadTemplate(bgColor: String? = null) {
        // Stored through subscribe into subscription so that reset and destroy can dispose a load
        // that is still pending.
        subscribe = Single.just(true)
            .map {
                TemplateLoader.getTemplatePath(this@RichtextPreviewWebview.context)
            }
            .subscribeOn(
                Schedulers.from(
                    CoreThreadPool.getDefault().getSingleScheduledThreadPool(mTag)
                )
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                var loader  = "file://$it"
                if(bgColor != null){
                    loader += "?bgColor=$bgColor"
                }
                Log.i(mTag, "loadTemplate  loader = $loader")
                // The presenter's overtime timer starts just before the load; destroy cancels it.
                presenter?.startOvertimeTimer()
                loadUrl(loader)
            },{
                // Any failure to resolve the template is reported with code 404 and the throwable
                // text.
                InlineAIReport.reportWebViewLoadFail(404, it?.toString())
                Log.e(mTag, it, true)
            })
    }


    /**
     * Drops a pending template load, then clears the page by rendering empty preview data through
     * the presenter.
     */
    fun reset() {
        subscription?.let{
            if(!it.isDisposed) {
                it.dispose()
            }
        }
        loadPreviewData(AIPreviewData(""))
    }


    /**
     * The order of these steps matters, because each one must happen while the WebView is still
     * alive.
     */
    override fun destroy() {
        // A pending template load is disposed, the bridge is released and the overtime timer is
        // cancelled before the WebView is torn down.
        subscription?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        mBridge.release()
        presenter?.cancelOvertime()
        super.destroy()
    }

    /**
     * Backing field for subscribe; it holds only the latest template load.
     */
    private var subscription: Disposable? = null
    var subscribe: Disposable?
        get() = subscription
        set(value) {
            this.subscription = value
        }

    /**
     * Reports 0 until content has completed at least once.
     */
    override fun getViewHeight(): Int {
        return UiUtils.convertHeight(contentHeight)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // A null event is rejected without reaching super.
        if(event == null) return false;
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // A new press cancels any pending hide so the scrollbar stays visible while
                // touching.
                removeCallbacks(hideScrollbarTask)
                this.isVerticalScrollBarEnabled = true
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL-> {
                // Removing before posting keeps at most one hide task queued; the scrollbar hides
                // 2000 ms after the last release or cancel.
                removeCallbacks(hideScrollbarTask)
                postDelayed(hideScrollbarTask, 2000)
            }

        }
        return super.onTouchEvent(event)
    }

    override fun setOnHeightChangeListener(listener: InlineAIView.HeightChangeListener?) {
        heightChangeListener = listener
    }


    /**========================滚动容器处理===================================== */
    private val hideScrollbarTask: Runnable = HideScrollbarRunnable(this)

    /**
     * Only adds logging; the scroll handling is the parent's.
     */
    override fun startNestedScroll(axes: Int, type: Int): Boolean {
        Log.i("LarkWebView", "startNestedScroll")
        return super.startNestedScroll(axes, type)
    }

    override fun stopNestedScroll(type: Int) {
        Log.i("LarkWebView", "stopNestedScroll")
        super.stopNestedScroll(type)
    }
    /**========================滚动容器处理结束===================================== */

    companion object

    /**
     * Logs only console messages whose level comes after LOG in the MessageLevel enum. It returns
     * true for every message, marking them all as handled.
     */
    private class RichtextPreviewChromeClient(c: LarkWebViewHost?) : LarkWebChromeClient(c) {
        private val tag: String = "RichtextPreviewLarkWebChromeClient"
        override fun onConsoleMessage(cm: ConsoleMessage): Boolean {
            if (cm.messageLevel().ordinal > ConsoleMessage.MessageLevel.LOG.ordinal) {
                Log.i(
                    tag,
                    "onConsoleMessage== cm.message(): " + cm.message() + ", cm.lineNumber(): " + cm.lineNumber() + " , cm.sourceId(): " + cm.sourceId()
                )
            }
            return true
        }

        /**
         * Logs each progress step with the current URL after the base class handles it.
         */
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            Log.i(tag, "onProgressChanged: $newProgress, url: ${view?.url}")
        }
    }

    /**
     * Returns a new ServiceManager on every call; no instance is kept between calls.
     */
    private class WebViewHost(private val webview: RichtextPreviewWebview) : LarkWebViewHost {

        override fun getServiceManager(): ServiceManager {
            return ServiceManager()
        }

        override fun getWebView(): LarkWebView {
            return webview
        }

        override  fun getWebViewContext(): Context{
            return webview.context
        }

    }

    /**
     * Posted by onTouchEvent and removed on the next press, so it runs only when no touch follows
     * within the delay.
     */
    private class HideScrollbarRunnable(private val webview: RichtextPreviewWebview) : Runnable {
        override fun run() {
            webview.isVerticalScrollBarEnabled = false
        }
    }
}

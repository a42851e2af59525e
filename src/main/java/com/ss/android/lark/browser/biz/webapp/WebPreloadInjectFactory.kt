/*
 * Keeps a list of preloaded web views, each paired with an injector, a preload job and the
 * settings item whose regex picks which URLs may reuse that view. preload() schedules setup once:
 * after 4 seconds an idle handler on the main queue waits for WebViewPool to be ready, then
 * creates one entry per item and starts its job. getCachedInjector, on the main thread only, hands
 * out the first matching unused entry whose job has finished, whose history is blank and whose
 * view is not destroyed, and marks it in use. shouldUsePreload checks the in-use entry for a view,
 * and recycleWebView returns the view to the pool under a fresh injector.
 */
package com.ss.android.lark.browser.biz.webapp

import android.os.Handler
import android.os.Looper
import android.os.MessageQueue
import android.webkit.WebBackForwardList
import com.bytedance.ee.larkwebview.base.LarkWebView
import com.bytedance.ee.larkwebview.pool.WebViewPool
import com.bytedance.lark.sdk.ThreadChecker
import com.norriren.component.ui.toast.LKUIToast
import com.norriren.framework.utils.DevEnvUtil
import com.ss.android.lark.featuregating.FeatureGatingModule
import com.ss.android.lark.log.Log
import com.ss.android.lark.openapi.move.Injector
import com.ss.android.lark.utils.LarkContext
import com.ss.android.lark.utils.UrlLogUtil
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 预加载：按settings中的配置（tag、预请求url、对应url的正则）创建webView提前加载指定的url，
 * 之后打开匹配该正则的url时，直接将准备好的webView交给业务侧复用。
 */
object WebPreloadInjectFactory {

    private const val TAG = "WebPreloadInjectFactory"

    /**
     * Tasks posted here run on the main thread, so the idle handler and the retries run where
     * getCachedInjector expects the entries to be used.
     */
    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Set once under the lock in preload and never cleared, so setup is scheduled at most once per
     * process.
     */
    private var initialized = false
    private var retryCount = 0

    /**
     * Copy-on-write lets getCachedInjector iterate while recycleWebView removes and re-adds an
     * entry without a concurrent-modification error.
     */
    private val entries = CopyOnWriteArrayList<PreloadEntry>()

    /**
     * 检查后退返回列表是否干净，不是有效页面组成
     */
    private fun isBackListClean(list: WebBackForwardList): Boolean {
        // Clean means no history, or a single item whose URL is null, empty or about:blank; one
        // real page, or any two items, means the view was already used.
        val backListSize = list.size
        Log.i(TAG, "backListSize $backListSize")
        if (backListSize == 0) {
            Log.i(TAG, "backListSize 0 is clean")
            return true
        }
        if (backListSize >= 2) {
            Log.e(TAG, "backListSize $backListSize >= 2 is dirty!")
            return false
        }
        val historyItem = list.getItemAtIndex(0)
        val url = historyItem.url
        if (url.isNullOrEmpty() || url == "about:blank") {
            // 只有一条记录，且为空或about:blank
            Log.i(TAG, "backList clean, only has url: $url")
            return true
        }
        Log.i(TAG, "backList dirty, has unexpected url: ${UrlLogUtil.toSafeUrl(url)}")
        return false
    }


    private fun isUrlMatched(
        entry: PreloadEntry,
        url: String
    ): Boolean {
        val item = entry.item
        try {
            // A null regex throws here and is caught like a bad pattern, so both count as no
            // match; the pattern is compiled again on every call.
            val regex = Regex(item.regex!!)
            return regex.containsMatchIn(url)
        } catch (t: Throwable) {
            Log.e(TAG, "getCachedInjector regex error", t)
        }
        return false
    }

    private fun isPreloadOpen(): Boolean {
        return PreloadSettings.isPreloadEnabled()
    }

    /**
     * 获取被预加载过的webView的Injector
     * @param url 打开的链接
     * @return 符合条件的injector 或者null
     */
    fun getCachedInjector(url: String?): Injector? {
        if (!isPreloadOpen()) {
            Log.i(TAG, "getCachedInjector preload not open just return")
            return null
        }
        if (url.isNullOrEmpty()) {
            return null
        }
        if (!ThreadChecker.isMainThread()) {
            Log.e(
                TAG,
                "getCachedInjector but is not main thread, just return null, thread: ${Thread.currentThread().name}"
            )
            return null
        }
        var entry: PreloadEntry? = null
        // 遍历找出正则匹配且未在使用的条目
        for (preloadCachedInjectorEntry in entries) {
            // The first entry in list order wins; in-use entries are skipped so two pages never
            // share one web view.
            if (isUrlMatched(preloadCachedInjectorEntry, url) && !preloadCachedInjectorEntry.inUse) {
                entry = preloadCachedInjectorEntry
                Log.i(
                    TAG,
                    "${UrlLogUtil.toSafeUrl(url)} load with cached injector cause of regex " +
                            "${preloadCachedInjectorEntry.item.regex}" +
                            ", tag: ${preloadCachedInjectorEntry.item.tag}, webView: ${preloadCachedInjectorEntry.webView.hashCode()}" +
                            " inUse: ${preloadCachedInjectorEntry.inUse}"
                )
                break
            }
        }
        if (entry == null) {
            // 未匹配上
            return null
        }
        // The entry is left unused, so a later call may take it once its job has finished.
        if (!entry.job.isFinished()) {
            Log.i(TAG, "cache preloadJob not end so return null")
            return null
        }
        val copyBackForwardList = entry.webView.copyBackForwardList()
        if (!isBackListClean(copyBackForwardList)) {
            Log.i(TAG, "cache webView backList dirty so return null")
            return null
        }
        val entryWebView = entry.webView
        val valid = isWebViewValid(entryWebView)
        if (!valid) {
            Log.i(TAG, "cache webView not valid so return null")
            return null
        }
        // Set only after every check has passed, so a rejected entry stays free for the next
        // caller.
        entry.inUse = true
        Log.i(TAG, "use cache webView ${entryWebView.hashCode()} load url: ${UrlLogUtil.toSafeUrl(url)}")
        if (DevEnvUtil.isDebugMode(LarkContext.getApplication())
            || DevEnvUtil.isDevelopPackage(LarkContext.getApplication())
        ) {
            LKUIToast.show(
                LarkContext.getApplication(),
                "preload url tag: ${entry.item.tag}"
            )
        }
        return entry.injector
    }

    fun preload() {
        if (!isPreloadOpen()) {
            Log.i(TAG, "preload not open just return")
            return
        }
        val preloadItems = PreloadSettings.getPreloadItems()
        if (preloadItems.isNullOrEmpty()) {
            Log.i(TAG, "preload return when settings list is empty")
            return
        }
        // The outer check skips the lock in the common case, and the repeat inside the lock stops
        // two racing callers from both scheduling setup.
        if (!initialized && entries.size == 0) {
            synchronized(this) {
                if (!initialized && entries.size == 0) {
                    initialized = true
                    // After the 4000 ms delay, setup waits further until the main queue is idle.
                    mainHandler.postDelayed(IdlePreloadPoster(preloadItems), 4000)
                }
            }
        }
        Log.i(
            TAG,
            "preload has done so return cached size: ${entries.size} hasInit: $initialized"
        )
    }

    fun initPreloadWhenReady(list: List<WebPreloadItem>) {
        if (WebViewPool.isInited()) {
            Log.i(TAG, "WebViewPoll has init, do init")
            doInitPreload(list)
        } else {
            Log.i(
                TAG,
                "WebViewPoll not init, retry count: $retryCount init WebViewPoolFgEnable: ${
                    FeatureGatingModule.getFeatureGatingService()
                        .isEnable("openplatform.web.browser.webview.preload.enable")
                }"
            )
            // The counter is shared by every call and never reset, so at most ten retries, one
            // second apart, are posted before setup gives up.
            if (retryCount < 10) {
                retryCount++
                mainHandler.postDelayed(PreloadInitTask(list), 1000)
            }
        }

    }

    private class PreloadInitTask(private val list: List<WebPreloadItem>) : Runnable {
        override fun run() {
            initPreloadWhenReady(list)
        }
    }

    private fun doInitPreload(list: List<WebPreloadItem>) {
        Log.i(TAG, "do init preload list: $list")
        for (preloadItem in list) {
            val injector = InjectorProvider.createInjector()
            // A null view skips this item without adding an entry, so the list may end up shorter
            // than the settings.
            val webView1 = injector.webViewProvider.provideWebView(false, "web-app-${preloadItem.tag}", null)
            if (webView1 == null) {
                Log.e(
                    TAG,
                    "preload ${preloadItem.tag} failed, just skip, cache size: ${entries.size}"
                )
            } else {
                // A missing or zero interval becomes 1000 ms; for example 0 gives 1000, while 500
                // stays 500.
                val interval = if (preloadItem.interval == null || preloadItem.interval == 0L) {
                    1000L
                } else {
                    preloadItem.interval
                }
                Log.i(TAG, "tag ${preloadItem.tag} preload use interval: $interval")
                val preloadJob = PreloadJob(preloadItem.preloadUrl, webView1, interval)
                // The entry is added before the job starts; until the job reports finished,
                // getCachedInjector refuses it.
                entries.add(PreloadEntry(preloadItem, injector, preloadJob, webView1))
                preloadJob.start()
                Log.i(
                    TAG,
                    "preload ${preloadItem.tag}, injector:${injector.hashCode()} webView: ${webView1.hashCode()}" +
                            " cache size: ${entries.size}"
                )
            }
        }

    }

    private class IdlePreloadPoster(private val list: List<WebPreloadItem>) : Runnable {
        override fun run() {
            Looper.myQueue()
                .addIdleHandler(PreloadIdleHandler(list))
        }

        private class PreloadIdleHandler(private val list: List<WebPreloadItem>) :
            MessageQueue.IdleHandler {

            override fun queueIdle(): Boolean {
                initPreloadWhenReady(list)
                // Returning false removes the handler after its first idle call, so setup runs
                // once per scheduling.
                return false
            }

        }
    }

    fun recycleWebView(webView: LarkWebView): Boolean {
        // Views that were never preloaded return false and stay untouched.
        val entry = entries.firstOrNull { it.webView == webView } ?: return false
        entries.remove(entry)
        entry.inUse = false
        WebViewPool.getInstance(LarkContext.getApplication()).recycle(webView)
        // A new injector is built around the same web view by passing it as the third argument,
        // while the item and the same job object are kept.
        val injector1 = InjectorProvider.createInjector()
        injector1.webViewProvider.provideWebView(
            false,
            "web-app-${entry.item.tag}",
            webView
        )
        // Re-added at the end, so a recycled view is matched after entries that were never handed
        // out.
        entries.add(
            PreloadEntry(
                entry.item,
                injector1,
                entry.job,
                webView
            )
        )
        Log.i(
            TAG,
            "recycleWeViewIfNeed webView: ${webView.hashCode()}, preloadCachedInjectorSize = " +
                    "${entries.size}"
        )
        return true
    }

    private fun isWebViewValid(webView: LarkWebView): Boolean {
        if (webView.webViewIsDestroy) {
            Log.e(TAG, "web view ${webView.hashCode()} has destroyed, cannot use")
            return false
        }
        return true
    }

    /**
     *  判断该webView是否为正在使用的预加载webView，且url匹配其正则
     */
    fun shouldUsePreload(view: LarkWebView, url: String): Boolean {
        if (!isPreloadOpen()) {
            return false
        }
        // Only the entry currently handed out for this exact view counts, so an unused preloaded
        // view returns false.
        val item = entries.firstOrNull { it.webView == view && it.inUse }
        if (item == null) {
            Log.i(TAG, "not enable preload, url=${UrlLogUtil.toSafeUrl(url)}")
            return false
        }
        val result = isUrlMatched(item, url)
        Log.i(TAG, "enable preload=$result url=${UrlLogUtil.toSafeUrl(url)}")
        return result
    }

}

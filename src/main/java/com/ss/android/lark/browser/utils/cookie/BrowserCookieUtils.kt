/*
 * Syncs, flushes and clears browser cookies, deciding for each call whether the work runs on the
 * caller's thread, goes through BrowserImpl.post, or goes to the shared scheduled thread pool.
 * Feature flags choose the sync variant and report whether logout should clean cookies. The
 * deferred steps live in private singleton Runnables, so every scheduled call reuses the same
 * instance.
 */
package com.ss.android.lark.browser.utils.cookie

import com.norriren.framework.thread.CoreThreadPool
import com.ss.android.lark.browser.BrowserManager
import com.ss.android.lark.browser.impl.BrowserImpl
import com.ss.android.lark.featuregating.FeatureGatingModule
import com.ss.android.lark.featuregating.service.manager.FeatureGatingManager
import com.ss.android.lark.log.Log
import java.util.concurrent.TimeUnit

object BrowserCookieUtils {

    /**
     * The flag picks the sync overload: off passes the login dependency and on passes only the
     * URL. Either way, cookies are flushed right after on the caller's thread.
     */
    fun syncCookie(url: String?) {
        val cookieModifyOpen =
            FeatureGatingModule.getFeatureGatingService().isEnable("lark.webview.browser.cookie.sync.modify")
        Log.i("BrowserCookieUtils", "cookieModifyOpen----$cookieModifyOpen")
        if (!cookieModifyOpen) {
            BrowserImpl.syncCookie(BrowserManager.getInstance().loginDependency, url)
        } else {
            BrowserImpl.syncCookie(url)
        }
        BrowserImpl.flushCookies()
    }

    /**
     * Returns at once. The list is synced about one second later on the scheduled pool, so cookies
     * may not be present yet when this returns.
     */
    fun syncCookieList(urlList: List<String>) {

        CoreThreadPool.getDefault().scheduleThreadPool.schedule(Runnable {
            BrowserImpl.syncCookieList(urlList)
        }, 1, TimeUnit.SECONDS)
    }

    /**
     * clearBefore only decides whether the work goes through BrowserImpl.post or runs on the
     * caller's thread. delay is in seconds, and zero or a negative value means no wait. For
     * example, clearBefore false with delay 0 checks login and flushes synchronously.
     */
    fun syncMainDomainSessionCookie(clearBefore: Boolean, delay: Int) {

        val syncTask: Runnable = SyncIfLoggedInTask

        val delayedTask = Runnable {
            if (delay > 0) {
                Log.i("BrowserCookieUtils", "syncMainDomainSessionCookie sync with delay.")
                CoreThreadPool.getDefault().scheduleThreadPool.schedule(syncTask, delay.toLong(), TimeUnit.SECONDS)
            } else {
                Log.i("BrowserCookieUtils", "syncMainDomainSessionCookie sync immediately.")
                syncTask.run()
            }
        }

        if (clearBefore) {
            Log.i("BrowserCookieUtils", "syncMainDomainSessionCookie clear before.")
            BrowserImpl.post {
                delayedTask.run()
            }
        } else {
            Log.i("BrowserCookieUtils", "syncMainDomainSessionCookie without clear.")
            delayedTask.run()
        }
    }

    /**
     * The docs dependency is told first, synchronously. From the main process, a posted task
     * clears docs cookies only when logged in. From another process, the clear runs whatever the
     * login state.
     */
    fun onLoginStatusChange(loggedIn: Boolean, fromMainProcess: Boolean) {

        BrowserManager.getInstance().docsDependency.onLoginStatusChanged(loggedIn)

        val task = Runnable {
            if (loggedIn) {
                CoreThreadPool.getDefault().scheduleThreadPool.execute(ClearDocsCookiesTask)
                Log.i("BrowserCookieUtils", "reset account cookies in main")
            } else {
                Log.i("BrowserCookieUtils", "simple clear cookies in main")
            }
        }

        if (fromMainProcess) {
            BrowserImpl.post(task)
        } else {
            CoreThreadPool.getDefault().scheduleThreadPool.execute(ClearDocsCookiesTask)
            Log.i("BrowserCookieUtils", "append account cookies in main")
        }
    }

    /**
     * 是否需要清理Cookie
     */
    fun shouldCleanCookie(): Boolean {
        val cleanCookie = FeatureGatingManager.getInstance().isEnable("openplatform.logout.clean.cookie")
        Log.i("BrowserCookieUtils", "shouldCleanCookie----$cleanCookie")
        return cleanCookie
    }

    /**
     * Docs cookies are cleared on the caller's thread, and the flush follows later on the pool.
     */
    fun clearCookiesOnLogout() {
        BrowserManager.getInstance().docsDependency.clearCookies()
        CoreThreadPool.getDefault().scheduleThreadPool.execute(ResetSessionTask)
    }

    fun flushCookiesDelayed() {
        CoreThreadPool.getDefault().scheduleThreadPool.schedule(FlushCookiesTask, 5, TimeUnit.SECONDS)
    }

    fun resetCookies() {
        BrowserImpl.clearCookies()
    }

    /**
     * Login is checked when the task runs, not when it is scheduled, so a logout during the delay
     * skips the flush.
     */
    private object SyncIfLoggedInTask : Runnable {

        override fun run() {
            if (BrowserManager.getInstance().loginDependency.isLoggedIn()) {
                BrowserImpl.flushCookies()
            } else {
                Log.i("BrowserCookieUtils", "syncMainDomainSessionCookie skipped, not login.")
            }
        }
    }

    /**
     * Clears first, so the flush comes after the cleared state.
     */
    private object ClearDocsCookiesTask : Runnable {
        override fun run() {
            BrowserManager.getInstance().docsDependency.clearCookies()
            BrowserImpl.flushCookies()
        }
    }

    private object ResetSessionTask : Runnable {
        override fun run() {
            BrowserImpl.flushCookies()
        }
    }

    private object FlushCookiesTask : Runnable {
        override fun run() {
            BrowserImpl.flushCookies()
        }
    }

}

package com.ss.android.lark.browser.impl

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.webkit.CookieManager
import com.ss.android.lark.browser.BrowserManager
import com.ss.android.lark.browser.dependency.IBrowserModuleDependency

/** The browser's cookies: the signed-in session cookies that pages of the app's domains carry. */
object BrowserImpl {
    private val mainHandler = Handler(Looper.getMainLooper())

    /** Sets the session cookies of the URL's domain (all domains for a null URL). */
    @JvmStatic
    fun syncCookie(loginDependency: IBrowserModuleDependency.IPassportDependency, url: String?) {
        val host = url?.let { Uri.parse(it).host }
        val cookieManager = CookieManager.getInstance()
        for ((domain, session) in loginDependency.sessionInfos) {
            if (host != null && host != domain && !host.endsWith(".$domain")) continue
            val hostUrl = session.hostUrl ?: "https://$domain"
            cookieManager.setCookie(hostUrl, "${session.sessionName}=${session.session}; Domain=$domain; Path=/; Secure")
        }
    }

    @JvmStatic
    fun syncCookie(url: String?) {
        syncCookie(BrowserManager.getInstance().loginDependency, url)
    }

    @JvmStatic
    fun syncCookieList(urlList: List<String>) {
        urlList.forEach { syncCookie(it) }
        flushCookies()
    }

    @JvmStatic
    fun flushCookies() {
        CookieManager.getInstance().flush()
    }

    @JvmStatic
    fun clearCookies() {
        CookieManager.getInstance().removeAllCookies(null)
    }

    /** Runs the task on the main thread, where the cookie manager is used. */
    @JvmStatic
    fun post(task: Runnable) {
        mainHandler.post(task)
    }
}

/*
 * Collects performance figures for a web view and returns them as a parameter map. startMonitoring
 * records the baseline time, CPU time and little-app flag, bindWebView adds the preload and
 * little-app state, and markPaused sets the paused flag. provideParams then computes the remaining
 * values on each call into one shared map.
 */
package com.bytedance.lark.webview.container.impl

import com.bytedance.ee.larkwebview.base.LarkWebView
import com.bytedance.ee.larkwebview.base.params.WebViewParamProvider
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.appcontext.applifecycle.AppStartTimeHelper
import com.ss.android.lark.browser.biz.webapp.WebPreloadInjectFactory
import com.ss.android.lark.browser.utils.LittleAppUtils
import com.ss.android.lark.log.Log
import com.ss.android.lark.monitor.cpu.CpuSceneMonitor
import com.obralix.lark.component.logger.location.LarkLogger
import com.obralix.lark.platform.component.deviceperf.DevicePerfUtils

class WebViewPerfMonitor : WebViewParamProvider {
    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    private var littleAppLoad = false
    /**
     * Baselines for cpu_speed; both stay zero until startMonitoring has run.
     */
    private var startTimeMillis: Long = 0L
    private var startCpuTimes: Float = 0.toFloat()
    private var paused = false
    private var preloadEnabled = false

    /**
     * The same map is returned on every call; its values are overwritten and no entry is ever
     * removed.
     */
    private val metrics = HashMap<String, Any>()
    private fun isLittleAppLoad(): Boolean {
        val patch = PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 81218)
        return if (patch.isSupported) {
            (patch.result as Boolean)
        } else LittleAppUtils.isLittleAppLoading()
    }

    override fun provideParams(): Map<String, Any> {
        val patch = PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 81217)
        return if (patch.isSupported) {
            (patch.result as Map<String, Any>)
        } else try {
            metrics["low_device"] = DevicePerfUtils.isLowDevice()
            // Whole seconds since app start, truncated: 90500 ms gives 90.
            metrics["run_duration"] = (System.currentTimeMillis() - AppStartTimeHelper.startTimeMillis()) / 1000
            metrics["little_app_load"] = littleAppLoad || isLittleAppLoad()
            // CPU ticks used divided by the ticks available over the elapsed wall time. For
            // example, 200 ticks over 2000 ms at 100 ticks per second gives 200 / 200 = 1.0.
            metrics["cpu_speed"] = (CpuSceneMonitor.getCpuTimesN() - this.startCpuTimes) / ((System.currentTimeMillis() - this.startTimeMillis) * CpuSceneMonitor.getCpuTickN() / 1000.0f)
            metrics["paused"] = paused
            metrics["is_preload_enable"] = preloadEnabled
            metrics
        } catch (th: Throwable) {
            metrics
        }
    }

    fun bindWebView(webView: LarkWebView, url: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(webView, url), this, quickRedirect, false, 81216).isSupported) {
            return
        }
        // Once true, the flag stays true.
        this.littleAppLoad = littleAppLoad || isLittleAppLoad()
        // A null url is passed on as an empty string.
        this.preloadEnabled = WebPreloadInjectFactory.shouldUsePreload(webView, url ?: "")
    }

    fun startMonitoring() {
        val className: String
        if (PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 81215).isSupported) {
            return
        }
        try {
            this.startTimeMillis = System.currentTimeMillis()
            // Overwrites any earlier flag instead of OR-ing it.
            this.littleAppLoad = isLittleAppLoad()
            this.startCpuTimes = CpuSceneMonitor.getCpuTimesN()
        } catch (th: Throwable) {
            className = "WebViewParamInjector"
            LarkLogger.mark("modules/biz/openplatform/webview-container/webview-container/", className, "33")
            Log.e(className, "getCpuTimesN error")
        }
    }

    fun markPaused() {
        // Nothing in this class ever sets the flag back to false.
        paused = true
    }
}

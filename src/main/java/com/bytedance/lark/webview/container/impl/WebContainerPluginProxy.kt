/*
 * Forwards every container lifecycle and page event it receives to each plugin returned by
 * pluginManager.plugins(), so one object can stand in for all plugins. Every override first calls
 * PatchProxy.proxy with its own id and returns at once when the result isSupported, which skips
 * both logging and dispatch. The plugin list is fetched again on each call, and plugins are called
 * one after another in the order it yields. No exception is caught, so a plugin that throws stops
 * delivery to the plugins after it. Every event except scroll changes is logged with its method
 * name before dispatch.
 */
package com.bytedance.lark.webview.container.impl

import android.view.ViewGroup
import com.bytedance.ee.larkwebview.base.LarkWebView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.browser.WebContainerPluginManager
import com.ss.android.lark.browser.interfaces.WebContainerFragment
import com.ss.android.lark.browser.interfaces.WebContainerPlugin
import com.ss.android.lark.browser.interfaces.WebContentDataListener
import com.ss.android.lark.log.Log
import com.ss.android.lark.openapi.move.AbstractInjectWebViewDelegate
import com.obralix.lark.component.logger.location.LarkLogger

/**
 * Implementing both interfaces lets a single instance be registered as a plugin and also receive
 * web content data.
 */
class WebContainerPluginProxy(private val pluginManager: WebContainerPluginManager) : WebContentDataListener, WebContainerPlugin {
    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    override fun onContainerAllViewCreated() {
        // Each method passes a different fixed id; when the result isSupported, no plugin hears
        // the event.
        if (PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 81188).isSupported) {
            return
        }
        val className = "WebContainerPluginProxy"
        // The mark call gets the module path, the class name and a fixed string that differs from
        // method to method.
        LarkLogger.mark("modules/biz/openplatform/webview-container/webview-container/", className, "40")
        Log.i(className, "onContainerAllViewCreated")
        // Plugins are called synchronously on the caller's thread, so this returns only after the
        // last plugin has returned.
        for (plugin in pluginManager.plugins()) {
            plugin.onContainerAllViewCreated()
        }
    }

    /**
     * Scroll changes are dispatched with no mark or Log.i call, and both the old and the new
     * offsets are passed through unchanged.
     */
    override fun onScrollChanged(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(scrollX, scrollY, oldScrollX, oldScrollY), this, quickRedirect, false, 81189).isSupported) {
            return
        }
        for (plugin in pluginManager.plugins()) {
            plugin.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY)
        }
    }

    /**
     * Every plugin receives the same root view and fragment instances, so changes one plugin makes
     * to the view are visible to the plugins after it.
     */
    override fun onContainerRootViewCreated(contentView: ViewGroup, fragment: WebContainerFragment) {
        if (PatchProxy.proxy(arrayOf(contentView, fragment), this, quickRedirect, false, 81182).isSupported) {
            return
        }
        val className = "WebContainerPluginProxy"
        LarkLogger.mark("modules/biz/openplatform/webview-container/webview-container/", className, "19")
        Log.i(className, "onContainerRootViewCreated")
        for (plugin in pluginManager.plugins()) {
            plugin.onContainerRootViewCreated(contentView, fragment)
        }
    }

    /**
     * The same WebView instance is shared by all plugins, so settings applied by an earlier plugin
     * can be overwritten by a later one.
     */
    override fun onWebViewCreated(webView: LarkWebView) {
        if (PatchProxy.proxy(arrayOf(webView), this, quickRedirect, false, 81190).isSupported) {
            return
        }
        val className = "WebContainerPluginProxy"
        LarkLogger.mark("modules/biz/openplatform/webview-container/webview-container/", className, "33")
        Log.i(className, "onWebViewCreated")
        for (plugin in pluginManager.plugins()) {
            plugin.onWebViewCreated(webView)
        }
    }

    /**
     * A null delegate is forwarded as null, so each plugin must accept null here.
     */
    override fun onDelegateRegister(delegate: AbstractInjectWebViewDelegate?) {
        if (PatchProxy.proxy(arrayOf<Any?>(delegate), this, quickRedirect, false, 81186).isSupported) {
            return
        }
        val className = "WebContainerPluginProxy"
        LarkLogger.mark("modules/biz/openplatform/webview-container/webview-container/", className, "26")
        Log.i(className, "onDelegateRegister")
        for (plugin in pluginManager.plugins()) {
            plugin.onDelegateRegister(delegate)
        }
    }

    override fun onWebPageFinish(url: String) {
        if (PatchProxy.proxy(arrayOf(url), this, quickRedirect, false, 81195).isSupported) {
            return
        }
        val className = "WebContainerPluginProxy"
        LarkLogger.mark("modules/biz/openplatform/webview-container/webview-container/", className, "68")
        Log.i(className, "onWebPageFinish")
        for (plugin in pluginManager.plugins()) {
            plugin.onWebPageFinish(url)
        }
    }

    /**
     * All three arguments may be null and reach the listening plugins unchanged; plugins that are
     * not listeners are skipped silently.
     */
    override fun onWebContentData(url: String?, type: String?, data: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, type, data), this, quickRedirect, false, 81187).isSupported) {
            return
        }
        val className = "WebContainerPluginProxy"
        LarkLogger.mark("modules/biz/openplatform/webview-container/webview-container/", className, "117")
        Log.i(className, "onWebContentData")
        for (plugin in pluginManager.plugins()) {
            // Only plugins that also listen for content data receive it
            (plugin as? WebContentDataListener)?.onWebContentData(url, type, data)
        }
    }

    /**
     * The proxy keeps no state of its own, so repeated or out-of-order resume and stop calls reach
     * the plugins exactly as the container makes them.
     */
    override fun webContainerOnResume() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 81191).isSupported) {
            return
        }
        val className = "WebContainerPluginProxy"
        LarkLogger.mark("modules/biz/openplatform/webview-container/webview-container/", className, "47")
        Log.i(className, "webContainerOnResume")
        for (plugin in pluginManager.plugins()) {
            plugin.webContainerOnResume()
        }
    }

    override fun onWebPageStart(url: String) {
        if (PatchProxy.proxy(arrayOf(url), this, quickRedirect, false, 81193).isSupported) {
            return
        }
        // Run the interface's default handling before notifying the plugins
        super<WebContainerPlugin>.onWebPageStart(url)
        val className = "WebContainerPluginProxy"
        LarkLogger.mark("modules/biz/openplatform/webview-container/webview-container/", className, "76")
        Log.i(className, "onWebPageStart")
        // Plugins see the start only after the default handling returns; if that handling throws,
        // no plugin is notified.
        for (plugin in pluginManager.plugins()) {
            plugin.onWebPageStart(url)
        }
    }

    override fun webContainerOnStop() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 81184).isSupported) {
            return
        }
        val className = "WebContainerPluginProxy"
        LarkLogger.mark("modules/biz/openplatform/webview-container/webview-container/", className, "54")
        Log.i(className, "webContainerOnStop")
        for (plugin in pluginManager.plugins()) {
            plugin.webContainerOnStop()
        }
    }

    /**
     * Takes no URL, so a plugin that needs the address must have kept it from an earlier event.
     */
    override fun onLoadUrl() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 81181).isSupported) {
            return
        }
        val className = "WebContainerPluginProxy"
        LarkLogger.mark("modules/biz/openplatform/webview-container/webview-container/", className, "61")
        Log.i(className, "onLoadUrl")
        for (plugin in pluginManager.plugins()) {
            plugin.onLoadUrl()
        }
    }

    override fun onUpdateMeta() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 81194).isSupported) {
            return
        }
        val className = "WebContainerPluginProxy"
        LarkLogger.mark("modules/biz/openplatform/webview-container/webview-container/", className, "83")
        Log.i(className, "onUpdateMeta")
        for (plugin in pluginManager.plugins()) {
            plugin.onUpdateMeta()
        }
    }

    /**
     * Show and hide are forwarded independently, with no check that they alternate.
     */
    override fun onPageShow() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 81185).isSupported) {
            return
        }
        val className = "WebContainerPluginProxy"
        LarkLogger.mark("modules/biz/openplatform/webview-container/webview-container/", className, "96")
        Log.i(className, "onPageShow")
        for (plugin in pluginManager.plugins()) {
            plugin.onPageShow()
        }
    }

    override fun onPageHide() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 81183).isSupported) {
            return
        }
        val className = "WebContainerPluginProxy"
        LarkLogger.mark("modules/biz/openplatform/webview-container/webview-container/", className, "103")
        Log.i(className, "onPageHide")
        for (plugin in pluginManager.plugins()) {
            plugin.onPageHide()
        }
    }

    /**
     * Only forwards the call; the plugins stay in the manager and the proxy can still dispatch
     * later events.
     */
    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 81192).isSupported) {
            return
        }
        val className = "WebContainerPluginProxy"
        LarkLogger.mark("modules/biz/openplatform/webview-container/webview-container/", className, "110")
        Log.i(className, "onDestroy")
        for (plugin in pluginManager.plugins()) {
            plugin.onDestroy()
        }
    }
}

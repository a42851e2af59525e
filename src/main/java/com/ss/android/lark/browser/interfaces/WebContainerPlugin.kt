/*
 * Defines the hooks a web container plugin may override; every hook has an empty default, so a
 * plugin implements only those it needs. WebContainerPluginManager holds plugins in a
 * copy-on-write list, in the order they were added.
 */
package com.ss.android.lark.browser.interfaces

import android.view.ViewGroup
import com.bytedance.ee.larkwebview.base.LarkWebView
import com.ss.android.lark.openapi.move.AbstractInjectWebViewDelegate

/** A plugin of the web container: it hears the container's views, page loads and lifecycle. */
interface WebContainerPlugin {
    fun onCreate() {}

    fun onContainerRootViewCreated(contentView: ViewGroup, fragment: WebContainerFragment) {}

    fun onContainerAllViewCreated() {}

    fun onWebViewCreated(webView: LarkWebView) {}

    /**
     * The delegate may be null, so an implementation must handle its absence.
     */
    fun setWebViewDelegate(delegate: AbstractInjectWebViewDelegate?) {}

    fun onDelegateRegister(delegate: AbstractInjectWebViewDelegate?) {}

    fun onLoadUrl() {}

    fun onPageStarted(url: String?) {}

    fun onPageFinished(url: String?) {}

    fun onWebPageStart(url: String) {}

    fun onWebPageFinish(url: String) {}

    fun onUpdateMeta() {}

    /**
     * Gets the page's new scroll offsets and the previous ones.
     */
    fun onScrollChanged(left: Int, top: Int, oldLeft: Int, oldTop: Int) {}

    fun onStart() {}

    fun onResume() {}

    fun webContainerOnResume() {}

    fun onPageShow() {}

    fun onPageHide() {}

    fun onPause() {}

    fun onStop() {}

    fun webContainerOnStop() {}

    fun onDetach() {}

    fun onDestroy() {}
}

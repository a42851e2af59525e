package com.ss.android.lark.browser.interfaces

import android.view.ViewGroup
import com.bytedance.ee.larkwebview.base.LarkWebView
import com.ss.android.lark.openapi.move.AbstractInjectWebViewDelegate

/** A plugin that the web container's views take part in, such as its bottom toolbar. */
interface IWebContainerPlugin {
    fun onContainerRootViewCreated(contentView: ViewGroup, fragment: IWebContainerFragment) {}

    fun onWebViewCreated(webView: LarkWebView) {}

    fun onDelegateAttached(webViewDelegate: AbstractInjectWebViewDelegate) {}

    fun onPageStart(url: String) {}

    fun onPageFinish(url: String) {}

    fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {}

    /** The page's menu state changed, so toolbar items may need enabling or disabling. */
    fun refreshToolbarState() {}

    fun onStart() {}

    fun onResume() {}

    fun onPageShow() {}

    fun onPageHide() {}

    fun onPause() {}

    fun onStop() {}

    fun onDestroy() {}
}

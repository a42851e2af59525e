/*
 * Lets a handler join the web container's lifecycle by overriding only the callbacks it needs;
 * every method has an empty default body, so the others do nothing.
 */
package com.ss.android.lark.browser.interfaces

import android.view.ViewGroup
import com.bytedance.ee.larkwebview.base.LarkWebView
import com.ss.android.lark.openapi.move.AbstractInjectWebViewDelegate

/** The web container's view lifecycle, for the handlers that take part in it. */
interface IViewLifecycle {
    fun onCreate() {}

    fun onInjectDelegate(injectDelegate: AbstractInjectWebViewDelegate) {}

    fun onWebViewCreated(view: LarkWebView) {}

    fun onAttachView(root: ViewGroup, viewParams: ViewParams) {}

    fun onPageStarted(url: String?) {}

    fun onPageFinished(url: String?) {}

    fun onStart() {}

    fun onResume() {}

    fun onShow() {}

    fun onHide() {}

    fun onPause() {}

    fun onStop() {}

    fun onDestroy() {}

    /**
     * Gets the previous bounds only; the new ones must be read from the view.
     */
    fun onLayoutChanged(oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {}
}

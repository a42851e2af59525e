/*
 * Stateless singleton task that hides the current toast. ForwardCallback posts this one shared
 * instance ahead of every error runnable.
 */
package com.ss.android.lark.forwardv3

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.norriren.component.ui.toast.utils.ToastUtils

object HideToastRunnable : Runnable {
    var changeQuickRedirect: ChangeQuickRedirect? = null
    override fun run() {
        val proxy: PatchProxyResult = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 192487)
        if (proxy.isSupported) {
            return
        }
        ToastUtils.hideToast()
    }
}

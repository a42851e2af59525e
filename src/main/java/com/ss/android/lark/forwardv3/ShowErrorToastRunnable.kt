/*
 * Shows a forwarding error as a toast without closing the screen. ForwardCallback uses it for
 * errors that are not ForwardErrorResultV3.
 */
package com.ss.android.lark.forwardv3

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.norriren.component.universe_design.toast.UDToast
import com.norriren.framework.callback.Entity.ErrorResult
import kotlin.jvm.internal.Ref

class ShowErrorToastRunnable(fragment: ForwardNewFragment, err: ErrorResult, errorMsg: Ref.ObjectRef<String>) : Runnable {
    private val fragment: ForwardNewFragment
    private val err: ErrorResult
    private val errorMsg: Ref.ObjectRef<String>
    override fun run() {
        val proxy: PatchProxyResult = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 192488)
        if (proxy.isSupported) {
            return
        }
        // The toast is skipped if the fragment is no longer attached when this runs.
        val context = fragment.context ?: return
        // The toast shows whatever err.getDisplayMsg returns when given the generic
        // forwarding-failed text held in errorMsg.
        UDToast.show(context, err.getDisplayMsg(errorMsg.element))
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        this.fragment = fragment
        this.err = err
        this.errorMsg = errorMsg
    }
}

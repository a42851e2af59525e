package com.ss.android.lark.forwardv3

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.norriren.component.universe_design.toast.UDToast
import com.norriren.framework.callback.Entity.ErrorResult
import com.ss.android.lark.forwardv3.data.ForwardErrorResultV3
import kotlin.jvm.internal.Ref

/**
 * Toast variant for ForwardErrorResultV3 errors that are not shown as a dialog.
 */
class ShowErrorToastAndFinishRunnable(fragment: ForwardNewFragment, err: ErrorResult, errorMsg: Ref.ObjectRef<String>, errorResult: ForwardErrorResultV3) : Runnable {
    private val fragment: ForwardNewFragment
    private val err: ErrorResult
    private val errorMsg: Ref.ObjectRef<String>
    private val errorResult: ForwardErrorResultV3
    override fun run() {
        val proxy: PatchProxyResult = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 192491)
        if (proxy.isSupported) {
            return
        }
        // The toast is shown first; the screen closes only when isWillClose is set, otherwise it
        // stays open. Nothing is shown if the fragment is no longer attached when this runs.
        val context = fragment.context ?: return
        UDToast.show(context, err.getDisplayMsg(errorMsg.element))
        if (errorResult.isWillClose) {
            fragment.finish()
        }
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        this.fragment = fragment
        this.err = err
        this.errorMsg = errorMsg
        this.errorResult = errorResult
    }
}

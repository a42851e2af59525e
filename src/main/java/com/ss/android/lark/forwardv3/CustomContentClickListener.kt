/*
 * Handles taps on the custom content area of the forward confirmation dialog. It logs whether the
 * dialog content is clickable and, only when it is, hands the tap to the view model's custom
 * content view together with the host activity.
 */
package com.ss.android.lark.forwardv3

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.log.Log
import com.obralix.lark.component.logger.trace.LarkLogger

class CustomContentClickListener(fragment: ForwardNewFragment, activity: FragmentActivity) : View.OnClickListener {
    private val fragment: ForwardNewFragment
    private val activity: FragmentActivity
    override fun onClick(view: View) {
        // When the patch proxy reports the call as supported, the method returns at once, so
        // nothing is logged and the tap is not passed on.
        val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 192497)
        if (proxy.isSupported) {
            return
        }
        val message = "click custom content container, clickable is: " + fragment.viewModel.dialogContent.isClickable()
        LarkLogger.recordLocation("modules/platform-feature/forward-new/",
                "ForwardNewFragment\$showConfirmForwardDialog\$onDialogListener\$1\$onSetupCustomForwardContent\$1\$1", "894")
        Log.i("NewForward", message)
        // isClickable is read twice, once for the log and once for this decision. A null
        // customConfirmDialogContentView turns the tap into a no-op.
        if (fragment.viewModel.dialogContent.isClickable()) {
            fragment.viewModel.customConfirmDialogContentView?.onContentClick(activity, view)
        }
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        this.fragment = fragment
        this.activity = activity
    }
}

/*
 * Handles the result of preparing chats before a forward. Success passes the list of targets to
 * handleForwardTargets. Errors are split by code: 4052 opens a no-IM-permission dialog with the
 * error's display message, 260000 to 260007 are only logged, and every other code shows a generic
 * forwarding-failed toast.
 */
package com.ss.android.lark.forwardv3

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.norriren.component.universe_design.toast.UDToast
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.UIGetDataCallback
import com.ss.android.lark.forwardv3.data.ForwardTargetBaseInfoNew
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.log.Log
import com.ss.android.lark.utils.UIHelper
import com.obralix.lark.component.logger.trace.LarkLogger

class PrepareChatCallback
(private val fragment: ForwardNewFragment?) : UIGetDataCallback<List<ForwardTargetBaseInfoNew>>() {
    fun handleForwardTargets(data: List<ForwardTargetBaseInfoNew>) {
        val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(data), this, changeQuickRedirect, false, 192495)
        if (proxy.isSupported) {
            return
        }
    }

    override fun onErrored(error: ErrorResult) {
        val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(error), this, changeQuickRedirect, false, 192496)
        if (proxy.isSupported) {
            return
        }
        // This code is tested first, so 4052 never reaches the range test below.
        if (error.getErrorCode() == 4052) {
            LarkLogger.recordLocation("modules/platform-feature/forward-new/",
                    "ForwardNewFragment\$showConfirmForwardDialog\$onDialogListener\$1\$onConfirmForward\$prepareChatCallback\$1",
                    "697")
            Log.e("NewForward", "prepare chat before forward, forbid put p2p chat, show im permission dialog")
            SquareStickerProvider.ForwardRouter.getDependency().showNoIMPermissionDialog(error.getDisplayMsg())
        } else if (error.getErrorCode() in 260000..260007) {
            LarkLogger.recordLocation("modules/platform-feature/forward-new/",
                    "ForwardNewFragment\$showConfirmForwardDialog\$onDialogListener\$1\$onConfirmForward\$prepareChatCallback\$1",
                    "701")
            Log.e("NewForward", "prepare chat before forward, no toast, due to be blocked")
        } else {
            // Any other code, such as 500, reaches this branch. Here the fragment must be non-null
            // and attached, because it is dereferenced and asked for its context.
            UDToast.show(fragment!!.requireContext(), UIHelper.getString(R.string.Lark_Legacy_ChatViewForwardingFailed))
        }
    }

    override fun onSuccessed(data: List<ForwardTargetBaseInfoNew>) {
        handleForwardTargets(data)
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

/*
 * Receives the outcome of a forward request and moves all UI work onto UICallbackExecutor as small
 * runnables. Success goes to ForwardSuccessRunnable with the selected items. An error first hides
 * any toast, then leads to a plain toast, a dialog, or a toast that may close the screen,
 * depending on the error's type and its dialog flag. The error text is carried in a Ref.ObjectRef
 * that the error runnables read when they run.
 */
package com.ss.android.lark.forwardv3

import android.text.TextUtils
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.norriren.framework.callback.UICallbackExecutor
import com.ss.android.lark.forwardv3.data.ForwardErrorResultV3
import com.ss.android.lark.forwardv3.data.ForwardResult
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.searchcommon.dto.info.SearchBaseInfo
import com.ss.android.lark.utils.UIHelper
import kotlin.jvm.internal.Ref

class ForwardCallback(fragment: ForwardNewFragment, items: List<SearchBaseInfo>) : IGetDataCallback<ForwardResult> {
    private val fragment: ForwardNewFragment
    private val items: List<SearchBaseInfo>
    fun handleSuccess(result: ForwardResult?) {
        val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(result), this, changeQuickRedirect, false, 192493)
        if (proxy.isSupported) {
            return
        }
        // The items list is handed over unchanged; ForwardSuccessRunnable looks only at its first
        // element to decide whether to open a chat.
        UICallbackExecutor.execute(ForwardSuccessRunnable(fragment, items, result))
    }

    override fun onSuccess(result: ForwardResult?) {
        handleSuccess(result)
    }

    override fun onError(err: ErrorResult) {
        val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(err), this, changeQuickRedirect, false, 192494)
        if (proxy.isSupported) {
            return
        }
        // HideToastRunnable is posted ahead of the error runnable, so a toast already on screen is
        // cleared first, provided the executor runs tasks in the order they are posted.
        UICallbackExecutor.execute(HideToastRunnable)
        val errorMsg: Ref.ObjectRef<String> = Ref.ObjectRef<String>()
        // This default text is the one used for any ErrorResult that is not a
        // ForwardErrorResultV3.
        errorMsg.element = UIHelper.getString(R.string.Lark_Legacy_ChatViewForwardingFailed)
        if (err !is ForwardErrorResultV3) {
            UICallbackExecutor.execute(ShowErrorToastRunnable(fragment, err, errorMsg))
        } else {
            val errorResult: ForwardErrorResultV3 = err
            // For example, a ForwardErrorResultV3 whose message is null or empty falls back to the
            // same generic forwarding-failed string.
            errorMsg.element = if (!TextUtils.isEmpty(errorResult.message)) errorResult.message else UIHelper.getString(R.string.Lark_Legacy_ChatViewForwardingFailed)
            // isIsDialog selects the dialog. Otherwise ShowErrorToastAndFinishRunnable shows a
            // toast and finishes the screen only when isWillClose is set.
            if (errorResult.isIsDialog()) {
                UICallbackExecutor.execute(ShowErrorDialogRunnable(fragment, errorResult, errorMsg))
            } else {
                UICallbackExecutor.execute(ShowErrorToastAndFinishRunnable(fragment, err, errorMsg, errorResult))
            }
        }
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        this.fragment = fragment
        this.items = items
    }
}

/*
 * Closes the forward screen after a successful forward. It hides any toast and the keyboard, and
 * opens the chat when the screen was reached from group creation and the first selected item is a
 * chat. It then either just finishes, for a null result, or sets the activity result before
 * finishing.
 */
package com.ss.android.lark.forwardv3

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.norriren.component.ui.toast.utils.ToastUtils
import com.norriren.framework.utils.CollectionUtils
import com.norriren.framework.utils.KeyboardUtils
import com.ss.android.lark.forwardv3.data.ForwardResult
import com.ss.android.lark.searchcommon.dto.info.SearchBaseInfo
import com.ss.android.lark.searchcommon.dto.info.SearchChatInfo

class ForwardSuccessRunnable(fragment: ForwardNewFragment, items: List<SearchBaseInfo>, result: ForwardResult?) : Runnable {
    private val fragment: ForwardNewFragment
    private val items: List<SearchBaseInfo>
    private val result: ForwardResult?
    override fun run() {
        val proxy: PatchProxyResult = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 192492)
        if (proxy.isSupported) {
            return
        }
        ToastUtils.hideToast()
        KeyboardUtils.hideKeyboard(fragment.requireContext())
        // Only items[0] is checked, and the isEmpty guard keeps that index in range. Selected
        // items after the first never trigger navigation.
        if (fragment.fromCreateGroupChat && !CollectionUtils.isEmpty(items) && items[0] is SearchChatInfo) {
            SquareStickerProvider.ForwardRouter.getDependency().go2Chat(fragment.requireContext(), items[0].getId())
        }
        // With a null result, the activity result is left untouched before finishing.
        if (result == null) {
            fragment.finish()
            return
        }
        val activity: FragmentActivity? = fragment.getActivity()
        // If the fragment is no longer attached to an activity, nothing more happens: no result is
        // set and finish is not called.
        if (activity == null) {
            return
        }
        val intent = Intent()
        // The view model's resultCode is used when it is set, and a null resultCode falls back to
        // RESULT_OK. The intent carries no extras.
        activity.setResult(fragment.viewModel.resultCode ?: Activity.RESULT_OK, intent)
        fragment.finish()
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        this.fragment = fragment
        this.items = items
        this.result = result
    }
}

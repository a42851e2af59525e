/*
 * Shows a forwarding error as a dialog with the error's title, the text held in errorMsg, and a
 * single OK button. Whenever the dialog is dismissed, the screen is finished only if the error's
 * isWillClose flag is set.
 */
package com.ss.android.lark.forwardv3

import android.content.DialogInterface
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.norriren.component.universe_design.dialog.UDDialogBuilder
import com.ss.android.lark.forwardv3.data.ForwardErrorResultV3
import com.ss.android.lark.jxlh.R
import kotlin.jvm.internal.Ref

class ShowErrorDialogRunnable(fragment: ForwardNewFragment, errorResult: ForwardErrorResultV3, errorMsg: Ref.ObjectRef<String>) : Runnable {
    private val fragment: ForwardNewFragment
    private val errorResult: ForwardErrorResultV3
    private val errorMsg: Ref.ObjectRef<String>
    override fun run() {
        val proxy: PatchProxyResult = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 192490)
        if (proxy.isSupported) {
            return
        }
        // The dialog is skipped if the fragment is no longer attached when this runs.
        val context = fragment.context ?: return
        // cancelable(true) together with cancelOnTouchOutside(false) lets the back key close the
        // dialog, but not a tap outside it.
        val cancelable: UDDialogBuilder = UDDialogBuilder(context).cancelable(true)
        val cancelOnTouchOutside: UDDialogBuilder = cancelable.cancelOnTouchOutside(false)
        val onDismissListener: UDDialogBuilder = cancelOnTouchOutside.onDismissListener(object : DialogInterface.OnDismissListener {
            // Runs on every dismissal, however the dialog was closed. That makes the isWillClose
            // check the only place where this dialog can finish the screen.
            override fun onDismiss(di: DialogInterface?) {
                val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(di), this, changeQuickRedirect, false, 192489)
                if (proxy.isSupported) {
                    return
                }
                if (errorResult.isWillClose) {
                    fragment.finish()
                }
            }
        })
        val title: UDDialogBuilder = onDismissListener.title(errorResult.title)
        // The text comes from errorMsg.element as it stands when run executes. The OK button is
        // given no click listener of its own.
        title.message(errorMsg.element).addActionButton(R.id.ud_dialog_btn_primary, R.string.View_G_OkButton, null).show()
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        this.fragment = fragment
        this.errorResult = errorResult
        this.errorMsg = errorMsg
    }
}

/*
 * Reports a UDDialog's visibility to ChatTabManagerLauncher as an int code. The code is 0 while
 * the dialog shows, unless PatchProxy supplies the value.
 */
package com.ss.android.lark.tab.manager

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.norriren.component.universe_design.dialog.UDDialog

class DialogShowingStateProvider(private val dialog: UDDialog) :
    ChatTabManagerLauncher.DialogShowingState {
    override fun getShowingCode(): Int = PatchProxy.proxy(
        arrayOf<Any?>(), this, changeQuickRedirect, false, 326218
    ).let {
        if (it.isSupported) {
            return@let it.result as Int
        }
        // For example, after the dialog is dismissed, isShowing is false, so this returns 1. The
        // state is read on every call, never cached.
        if (!dialog.isShowing) 1 else 0// 弹窗没有显示则返回1
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}

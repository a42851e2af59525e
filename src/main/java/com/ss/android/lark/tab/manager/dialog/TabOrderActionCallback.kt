/*
 * Adapter action callback that closes the tab order view by calling its listener's onDismiss;
 * nothing happens when the view has no listener at that moment.
 */
package com.ss.android.lark.tab.manager.dialog

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.tab.manager.view.TabActionListAdapter

internal class TabOrderActionCallback(private val view: TabOrderManagerView) : TabActionListAdapter.ActionCallback {

    override fun onAction() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, quickRedirect, false, 326271).isSupported) return
        view.listener?.onDismiss()
    }

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(141381)
        }
    }
}

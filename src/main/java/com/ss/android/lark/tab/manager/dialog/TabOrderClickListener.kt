/*
 * Click listener that dismisses through the listener given at construction, whatever view was
 * clicked and without checking any view state.
 */
package com.ss.android.lark.tab.manager.dialog

import android.view.View
import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

internal class TabOrderClickListener(private val listener: TabOrderManagerView.Listener) :
    View.OnClickListener {
    override fun onClick(view: View) {
        if (PatchProxy.proxy(arrayOf<Any>(view), this, quickRedirect, false, 326274).isSupported) return
        listener.onDismiss()
    }

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(141384)
        }
    }
}

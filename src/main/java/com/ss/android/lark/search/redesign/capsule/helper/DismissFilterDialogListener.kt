/*
 * Dismisses a search filter dialog on click, reading it from a shared reference cell at click
 * time, so whichever dialog the cell holds then is closed.
 */
package com.ss.android.lark.search.redesign.capsule.helper

import android.view.View
import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.search.redesign.filter.SearchFilterDialog
import kotlin.jvm.internal.Ref

class DismissFilterDialogListener internal constructor(private val dialogRef: Ref.ObjectRef<SearchFilterDialog>) : View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(137002)
        }
    }

    override fun onClick(v: View?) {
        // If the proxy reports isSupported, the click returns early and the dialog stays open.
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 314100).isSupported) {
            return
        }
        // If the cell holds null, the click does nothing.
        dialogRef.element?.dismiss()
    }
}

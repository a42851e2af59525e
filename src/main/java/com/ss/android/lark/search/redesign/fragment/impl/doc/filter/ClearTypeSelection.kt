/*
 * When invoked, clears the given SearchFilterData by calling its clear method.
 */
package com.ss.android.lark.search.redesign.fragment.impl.doc.filter

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.obralix.lark.platform.component.widget_biz_searchfilter.searchfilter.SearchFilterData

internal class ClearTypeSelection : (SearchFilterData) -> Unit {
    override fun invoke(searchFilter: SearchFilterData) {
        // If the PatchProxy hook reports the call as supported, the hook has handled it and the
        // filter data is not cleared here.
        if (PatchProxy.proxy(arrayOf(searchFilter), this, changeQuickRedirect, false, 316134).isSupported) {
            return
        }
        searchFilter.clear()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Records the class index with Covode once, when the companion is initialized.
         */
        init {
            Covode.recordClassIndex(137589)
        }
    }
}

/*
 * When invoked, clears the given SearchFilterData, in the same way as ClearTypeSelection but with
 * its own PatchProxy and Covode indexes.
 */
package com.ss.android.lark.search.redesign.fragment.impl.doc.filter

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.obralix.lark.platform.component.widget_biz_searchfilter.searchfilter.SearchFilterData

internal class ClearTypeSelectionAlt : (SearchFilterData) -> Unit {
    override fun invoke(searchFilter: SearchFilterData) {
        // A supported result from the PatchProxy hook means the call was handled there, so clear
        // is not called.
        if (PatchProxy.proxy(arrayOf(searchFilter), this, changeQuickRedirect, false, 316210).isSupported) {
            return
        }
        searchFilter.clear()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Records the class index with Covode once, when the companion loads.
         */
        init {
            Covode.recordClassIndex(137639)
        }
    }
}

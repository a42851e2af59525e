/*
 * Asks the capsule helper's data source to load filterData's selected items, passing the constant
 * 5 with them.
 */
package com.ss.android.lark.search.redesign.capsule.helper

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.search.redesign.filter.SearchFilterData

class SearchTypeFiveTask(val capsuleHelper: CapsuleHelper, val filterData: SearchFilterData) {
    suspend fun run() {
        // A supported proxy call skips the load, leaving the data source untouched.
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 313986).isSupported) {
            return
        }
        capsuleHelper.getDataSource().loadSelectedItems(filterData.getSelectedItems(), 5)
    }
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }
}

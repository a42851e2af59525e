/*
 * Loads the selected items of a ChatSearchFilterData through the capsule helper's data source,
 * passing the constant 6 alongside them.
 */
package com.ss.android.lark.search.redesign.capsule.helper

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.search.redesign.filter.ChatSearchFilterData

class SearchTypeSixTask(val capsuleHelper: CapsuleHelper, val filterData: ChatSearchFilterData) {
    suspend fun run() {
        // When PatchProxy.proxy reports isSupported, run returns without calling
        // loadSelectedItems.
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 313992).isSupported) {
            return
        }
        capsuleHelper.getDataSource().loadSelectedItems(filterData.getSelectedItems(), 6)
    }
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }
}

/*
 * Suspending lookup that asks the helper's pick dependency for chatter view data matching the
 * chatter ids selected in a ChatFilterData.
 */
package com.ss.android.lark.search.redesign.capsule.helper

import com.ss.android.lark.search.impl.func.pick.viewdata.BasePickViewData
import com.ss.android.lark.search.redesign.filter.ChatFilterData

internal class ChatterIdsFromChatFilterCollector(private val helper: SearchCapsuleFilterHelper,
                                                 private val filterData: ChatFilterData) {
    suspend operator fun invoke(): List<BasePickViewData> {
        // Same path as the ActionEntryFilter variant, going through the helper's dependency on
        // every call, only with a different filter source.
        return helper.capsuleDependency.getPickDependency().getChatterPickViewData(filterData.getSelectedChatterIds())
    }
}

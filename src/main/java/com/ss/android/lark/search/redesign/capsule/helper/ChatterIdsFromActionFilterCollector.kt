/*
 * Suspending lookup that asks the helper's pick dependency for chatter view data matching the
 * chatter ids selected in an ActionEntryFilter.
 */
package com.ss.android.lark.search.redesign.capsule.helper

import com.ss.android.lark.search.impl.func.pick.viewdata.BasePickViewData
import com.ss.android.lark.search.redesign.filter.ActionEntryFilter

internal class ChatterIdsFromActionFilterCollector(private val helper: SearchCapsuleFilterHelper,
                                                   private val filterData: ActionEntryFilter) {
    suspend operator fun invoke(): List<BasePickViewData> {
        // The dependency is reached through the helper on every call, so the lookup uses whatever
        // the helper exposes at that time.
        return helper.capsuleDependency.getPickDependency().getChatterPickViewData(filterData.getSelectedChatterIds())
    }
}

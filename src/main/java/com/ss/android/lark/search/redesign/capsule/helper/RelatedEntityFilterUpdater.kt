/*
 * Callback that removes a captured filter from a captured CapsuleFilterManager. The captured data
 * must be a RelatedEntityFilterData, or the cast throws ClassCastException.
 */
package com.ss.android.lark.search.redesign.capsule.helper

import com.ss.android.lark.search.redesign.filter.RelatedEntityFilterData
import com.obralix.lark.platform.component.widget_biz_searchfilter.searchfilter.SearchFilterData

/**
 * 先把 filter 的回调换成空回调，再移除该 filter
 */
class RelatedEntityFilterUpdater(private val data: SearchFilterData, private val manager: CapsuleFilterManager) :
    (SearchFilterData) -> Unit {
    override fun invoke(item: SearchFilterData) {
        (data as RelatedEntityFilterData).setUpdateCallback(RelatedEntityFilterNoOp)
        // Removes the captured data instance. The item argument passed to invoke is not read.
        manager.removeFilter(data)
    }
}

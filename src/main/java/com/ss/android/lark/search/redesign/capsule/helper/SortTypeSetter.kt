/*
 * Applies one fixed doc search sort type to any sort filter it is invoked on.
 */
package com.ss.android.lark.search.redesign.capsule.helper

import com.ss.android.lark.search.redesign.filter.SortFilterConsumer
import com.ss.android.lark.searchcommon.service.compatible.SearchContext

internal class SortTypeSetter constructor(
        private val type: SearchContext.DocSearchSortType
) : Function1<SortFilterConsumer, Unit> {

    override fun invoke(filterData: SortFilterConsumer) {
        filterData.also {
            // The type is captured at construction, so the same setter can be applied to several
            // filters.
            it.updateSortType(type)
        }
    }
}

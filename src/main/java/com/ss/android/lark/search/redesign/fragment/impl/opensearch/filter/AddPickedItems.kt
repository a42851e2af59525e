/*
 * Replaces the picked items of a FilterData with the list given at construction, keeping its
 * order; an empty list leaves the picked items empty.
 */
package com.ss.android.lark.search.redesign.fragment.impl.opensearch.filter

import com.ss.android.lark.search.redesign.filter.FilterData
import com.ss.android.lark.searchcommon.dto.info.SearchBaseInfo

internal class AddPickedItems(
    private val pickedViewData: List<SearchBaseInfo>,
) : (FilterData) -> Unit {
    override operator fun invoke(filterData: FilterData) {
        filterData.pickedViewData().clear()
        for (info in pickedViewData) {
            filterData.pickedViewData().add(info)
        }
    }
}

package com.ss.android.lark.search.redesign.fragment.impl.opensearch.filter

import com.ss.android.lark.search.redesign.filter.FilterData
import com.ss.android.lark.searchcommon.dto.info.SearchBaseInfo

internal class ReplacePickedItemsCopy(
    private val pickedViewData: List<SearchBaseInfo>,
) : (FilterData) -> Unit {

    /**
     * Invoke the instance as a function.
     * @param filterData the [FilterData] to act on
     */
    override operator fun invoke(filterData: FilterData) {
        // The given list must not be filterData's own list, or clearing it first would leave it
        // empty.
        filterData.pickedViewData().clear()
        filterData.pickedViewData().addAll(pickedViewData)
    }
}

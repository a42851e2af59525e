/*
 * Resets the SearchFilterData given at construction when invoked as a FilterData step; the
 * FilterData argument itself is not touched.
 */
package com.ss.android.lark.search.redesign.fragment.impl.opensearch.filter

import com.ss.android.lark.search.redesign.filter.FilterData
import com.obralix.lark.platform.component.widget_biz_searchfilter.searchfilter.SearchFilterData

internal class ResetFilterData(
    private val filterData: SearchFilterData,
) : (FilterData) -> Unit {
    override operator fun invoke(filterData: FilterData) {
        this.filterData.reset()
    }
}

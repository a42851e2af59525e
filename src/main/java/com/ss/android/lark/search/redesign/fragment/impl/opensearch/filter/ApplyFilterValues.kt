/*
 * Passes the time filter entities of the held FilterInfo to the FilterData's setFilterValues; what
 * becomes of earlier values rests on that setter.
 */
package com.ss.android.lark.search.redesign.fragment.impl.opensearch.filter

import com.ss.android.lark.search.impl.func.global.search.entity.FilterInfo
import com.ss.android.lark.search.redesign.filter.FilterData

internal class ApplyFilterValues(
    private val filterInfo: FilterInfo,
) : (FilterData) -> Unit {
    override operator fun invoke(filterData: FilterData) {
        filterData.setFilterValues(filterInfo.timeFilter().entities())
    }
}

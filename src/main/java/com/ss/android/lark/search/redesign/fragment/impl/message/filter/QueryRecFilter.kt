package com.ss.android.lark.search.redesign.fragment.impl.message.filter

import com.ss.android.lark.search.redesign.filter.FilterTarget
import com.ss.android.lark.search.redesign.filter.QueryFilter
import com.ss.android.lark.search.redesign.filter.RecommendFilterData
import com.ss.android.lark.search.redesign.fragment.impl.CommonRecFilter
import com.ss.android.lark.searchcommon.constant.FilterInTabConstants
import com.ss.android.lark.searchcommon.dto.SearchResponse

/**
 * The filter that message search recommends for the query, and why each filter was set: a
 * sender picked from the results is marked as recommended by the results.
 */
class QueryRecFilter(
    private val filtersHolder: FilterHolder,
    private val listener: CommonRecFilter.CommonRecFilterListener
) {
    /** Checks or unchecks the recommended filter, and searches again. */
    fun onQueryFilterClick(filter: QueryFilter) {
        filter.setSelected(!filter.isSelected)
        listener.filterState.filterUpdateLiveData().value = filter
        listener.doTrySearchByFilter()
    }

    /** A new query drops the recommendations of the one before. */
    fun onSearchResponse(response: SearchResponse, initSearch: Boolean) {
        if (initSearch) {
            clearRecommendFilters()
        }
    }

    fun applyRecommendStrategy(filter: RecommendFilterData, strategy: FilterInTabConstants.RecommendFilterStrategyInfo) {
        filter.recommendStrategy = strategy
    }

    fun clearRecommendFilters() {
        filtersHolder.fromFilter().recommendStrategy = null
    }

    fun clearRecommendTarget() {
        filtersHolder.queryFilter()?.reset()
    }

    fun recommendTargetFilter(): FilterTarget? = filtersHolder.queryFilter()?.takeIf { it.target != null }
}

package com.ss.android.lark.search.redesign.fragment.common.filter

import com.obralix.lark.platform.component.widget_biz_searchfilter.searchfilter.SearchFilterData

/** Finds where the filters that a change touched stand in the filter bar. */
object FilterIndexHelper {
    /** The position of the first filter that [consumer] changed, or -1 if the bar has none. */
    @JvmStatic
    fun indexOf(consumer: CommonFilterConsumer, filters: List<SearchFilterData>): Int {
        return consumer.filters().map { filters.indexOf(it) }.firstOrNull { it >= 0 } ?: -1
    }
}

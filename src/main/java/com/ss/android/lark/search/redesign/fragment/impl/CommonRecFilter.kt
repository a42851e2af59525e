package com.ss.android.lark.search.redesign.fragment.impl

import com.obralix.lark.platform.component.widget_biz_searchfilter.searchfilter.SearchFilterData
import com.ss.android.lark.pb.searches.SearchTabName
import com.ss.android.lark.search.redesign.filter.RecFilterItem
import com.ss.android.lark.search.redesign.fragment.common.filter.FilterState
import com.ss.android.lark.search.redesign.fragment.impl.message.filter.FilterHolder

/**
 * The recommended filter values of a tab: capsules that the user checks to filter by them. A
 * recommended value mirrors the built-in filter of the same id.
 */
class CommonRecFilter(
    val tabName: SearchTabName,
    private val filtersHolder: FilterHolder,
    private val listener: CommonRecFilterListener
) {
    /** The page that shows the recommendations, and searches again when one is checked. */
    interface CommonRecFilterListener {
        val filterState: FilterState

        fun doTrySearchByFilter()
    }

    fun onRecFilterClick(checked: Boolean, item: RecFilterItem) {
        item.setChecked(checked)
        listener.filterState.filterUpdateLiveData().value = item
        listener.doTrySearchByFilter()
    }

    /** Redraws, through [update], the recommended values that mirror [data]. */
    fun syncUpdate(data: SearchFilterData?, update: (SearchFilterData) -> Unit) {
        if (data == null) {
            return
        }
        filtersHolder.recFilters().filter { it.filterId == data.filterId }.forEach(update)
    }
}

package com.ss.android.lark.search.redesign.fragment.common.filter

import androidx.lifecycle.MutableLiveData
import com.obralix.lark.platform.component.widget_biz_searchfilter.searchfilter.SearchFilterData

/** What a filter bar observes: the filter to redraw, and whether to show reset. */
interface FilterState {
    fun filterUpdateLiveData(): MutableLiveData<SearchFilterData>

    fun resetStateLiveData(): MutableLiveData<FilterResetState>
}

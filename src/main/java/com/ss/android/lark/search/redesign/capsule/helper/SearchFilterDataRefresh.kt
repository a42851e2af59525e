package com.ss.android.lark.search.redesign.capsule.helper

import com.obralix.lark.platform.component.widget_biz_searchfilter.searchfilter.SearchFilterData

object SearchFilterDataRefresh : (SearchFilterData) -> Unit {
    /**
     * Calls reset() on whichever item is passed; captures no state.
     */
    override fun invoke(item: SearchFilterData) {
        item.reset()
    }
}

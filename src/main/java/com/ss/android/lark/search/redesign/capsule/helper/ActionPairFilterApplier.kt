/*
 * Callback that passes a captured action filter and its FilterSelection to the item it receives.
 */
package com.ss.android.lark.search.redesign.capsule.helper

import com.ss.android.lark.pb.usearch.SearchActionFilter
import com.ss.android.lark.search.redesign.filter.ActionPairFilter
import com.ss.android.lark.search.redesign.filter.FilterSelection
import com.obralix.lark.platform.component.widget_biz_searchfilter.searchfilter.SearchFilterData

class ActionPairFilterApplier(private val pair: Pair<SearchActionFilter, FilterSelection>) :
    (SearchFilterData) -> Unit {
    /**
     * The item must be an ActionPairFilter. Any other SearchFilterData makes the cast throw
     * ClassCastException.
     */
    override fun invoke(item: SearchFilterData) {
        (item as ActionPairFilter).applyActionFilter(pair.first, pair.second)
    }
}

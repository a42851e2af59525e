/*
 * Callback that forwards a captured action filter, a list of SearchResult entities and a selected
 * flag to a captured filter cast to SearchEntityFilter. The target is fixed when the callback is
 * built.
 */
package com.ss.android.lark.search.redesign.capsule.helper

import com.ss.android.lark.pb.usearch.SearchActionFilter
import com.ss.android.lark.pb.usearch.SearchResult
import com.ss.android.lark.search.redesign.filter.SearchEntityFilter
import com.obralix.lark.platform.component.widget_biz_searchfilter.searchfilter.SearchFilterData
import java.util.LinkedList

class SearchEntityFilterApplier(private val data: SearchFilterData,
                                private val actionFilter: SearchActionFilter,
                                private val filterEntities: LinkedList<SearchResult>,
                                private val selected: Boolean) : (SearchFilterData) -> Unit {
    /**
     * The item argument is not read. filterEntities is held by reference, so changes made to that
     * list after construction are seen here.
     */
    override fun invoke(item: SearchFilterData) {
        (data as SearchEntityFilter).applyAction(actionFilter, filterEntities, selected)
    }
}

/*
 * Callback that casts the received item to SearchEntityFilter and applies both the key and the
 * value of a captured action-to-entity map entry.
 */
package com.ss.android.lark.search.redesign.capsule.helper

import com.ss.android.lark.pb.usearch.SearchActionFilter
import com.ss.android.lark.pb.usearch.SearchEntity
import com.ss.android.lark.search.redesign.filter.SearchEntityFilter
import com.obralix.lark.platform.component.widget_biz_searchfilter.searchfilter.SearchFilterData

class SearchEntityFilterPopulator(private val entry: Map.Entry<SearchActionFilter, SearchEntity>) :
    (SearchFilterData) -> Unit {
    /**
     * Any item that is not a SearchEntityFilter makes the cast throw ClassCastException.
     */
    override fun invoke(item: SearchFilterData) {
        (item as SearchEntityFilter).applyAction(entry.key, entry.value)
    }
}

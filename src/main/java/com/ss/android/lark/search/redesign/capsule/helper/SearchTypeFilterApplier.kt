/*
 * Callback that sets the received SearchTypeFilterData's search type from the
 * mgroup_chat_search_type field of a captured map entry's key. The entry's value is unused.
 */
package com.ss.android.lark.search.redesign.capsule.helper

import com.ss.android.lark.pb.usearch.SearchActionFilter
import com.ss.android.lark.pb.usearch.SearchEntity
import com.ss.android.lark.search.redesign.filter.SearchTypeFilterData

class SearchTypeFilterApplier(private val entry: Map.Entry<SearchActionFilter, SearchEntity>) :
    (SearchTypeFilterData) -> Unit {
    override fun invoke(item: SearchTypeFilterData) {
        item.updateSearchType(entry.key.mgroup_chat_search_type)
    }
}

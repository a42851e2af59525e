/*
 * Callback that sets the received SortRuleFilterData's sort type from the mgroup_chat_sort_type
 * field of a captured map entry's key. The entry's value is unused.
 */
package com.ss.android.lark.search.redesign.capsule.helper

import com.ss.android.lark.pb.usearch.SearchActionFilter
import com.ss.android.lark.pb.usearch.SearchEntity
import com.ss.android.lark.search.redesign.filter.SortRuleFilterData

class SortRuleFilterApplier(private val entry: Map.Entry<SearchActionFilter, SearchEntity>) :
    (SortRuleFilterData) -> Unit {
    override fun invoke(item: SortRuleFilterData) {
        item.updateSortType(entry.key.mgroup_chat_sort_type)
    }
}

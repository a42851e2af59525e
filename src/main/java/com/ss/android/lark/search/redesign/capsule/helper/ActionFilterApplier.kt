/*
 * Callback that takes an ActionFilterData and applies the key of a captured action-to-entity map
 * entry to it. The entry's value is never read.
 */
package com.ss.android.lark.search.redesign.capsule.helper

import com.ss.android.lark.pb.usearch.SearchActionFilter
import com.ss.android.lark.pb.usearch.SearchEntity
import com.ss.android.lark.search.redesign.filter.ActionFilterData

class ActionFilterApplier(private val entry: Map.Entry<SearchActionFilter, SearchEntity>) :
    (ActionFilterData) -> Unit {
    override fun invoke(item: ActionFilterData) {
        item.applyAction(entry.key)
    }
}

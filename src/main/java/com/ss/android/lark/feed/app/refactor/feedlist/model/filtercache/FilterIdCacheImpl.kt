/*
 * Keeps feed ids grouped by FeedFilter in a ConcurrentHashMap whose values are concurrent sets. A
 * filter's set is created by addId the first time an id is added to it. Until then, reads return
 * an empty set or false, and filter-scoped removals do nothing. resetFilterCache empties the
 * filter's set in place, keeping its key, and only after that runs the caller's cursor reset.
 */
package com.ss.android.lark.feed.app.refactor.feedlist.model.filtercache

import com.ss.android.lark.feed.app.entity.FeedFilter
import com.ss.android.lark.feed.app.refactor.controller.FeedTagHelper
import com.ss.android.lark.log.Log
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

class FilterIdCacheImpl : FilterIdCache {
    companion object {
        private val TAG = FeedTagHelper.append("InvalidCacheOperator")
    }

    private val idsByFilter: MutableMap<FeedFilter, MutableSet<String>> = ConcurrentHashMap()

    override fun getIds(feedFilter: FeedFilter): Set<String> {
        return idsByFilter[feedFilter] ?: emptySet()
    }

    override fun addId(feedFilter: FeedFilter, id: String){
        // The first add for a filter creates its set. Adding an id that is already present leaves
        // the set unchanged.
        idsByFilter.getOrPut(feedFilter, { Collections.newSetFromMap(ConcurrentHashMap<String, Boolean>())
            }).add(id)
    }

    override fun removeId(id: String): Boolean {
        var res = false
        // Every filter's set is visited, without stopping at the first hit, so the id leaves all
        // filters. Example: an id cached under two filters is removed from both, and the method
        // returns true.
        idsByFilter.values.forEach {
            val ret = it.remove(id)
            res = res || ret
        }
        return res
    }

    override fun removeIds(feedFilter: FeedFilter, ids: Set<String>) {
        idsByFilter[feedFilter]?.removeAll(ids)
    }

    override fun removeIdFromFilter(feedFilter: FeedFilter, id: String){
        idsByFilter[feedFilter]?.remove(id)
    }

    override fun containsId(feedFilter: FeedFilter, id: String): Boolean {
        return idsByFilter[feedFilter]?.contains(id) ?: false
    }

    override fun resetFilterCache(feedFilter: FeedFilter, resetCursor: (FeedFilter) -> Unit) {
        clearFilterCache(feedFilter, idsByFilter)
        resetCursor(feedFilter)
    }

    fun clearFilterCache(feedFilter: FeedFilter, filter2IdsMap: Map<FeedFilter, MutableSet<String>>) {
        // The set is emptied, not removed, so a later addId reuses the same set. An unknown filter
        // only produces the log line.
        filter2IdsMap[feedFilter]?.clear()
        Log.i(TAG, "clear filter cache, filter is ${feedFilter.name()}")
    }
}

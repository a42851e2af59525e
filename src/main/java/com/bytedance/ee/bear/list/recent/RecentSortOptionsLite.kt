/*
 * Supplies a single sort choice for the recent list. It is built exactly like the modified option
 * in the full provider, including the WIKI filter's resource id.
 */
package com.bytedance.ee.bear.list.recent

import com.bytedance.ee.bear.list.ability.ListContext
import com.bytedance.ee.bear.list.sort.BaseSortOptionProvider
import com.bytedance.ee.bear.list.sort.FilterType
import com.bytedance.ee.bear.list.sort.SortOption

/**
 * 只保留 MODIFIED 排序方式
 */
class RecentSortOptionsLite : BaseSortOptionProvider() {
    override fun getSortOptions(userComponentAbility: ListContext): List<SortOption> {
        val list = mutableListOf<SortOption>()
        list.add(SortOption(RecentSort.MODIFIED.resId, RecentSort.MODIFIED.rank, RecentSort.MODIFIED.asc, RecentSort.MODIFIED.reportSort, FilterType.WIKI.resId))
        return list
    }
}

/*
 * Supplies the recent list's sort choices in this order: modified, created and opened. Each is
 * built from the matching RecentSort entry's label, rank, direction and report value.
 */
package com.bytedance.ee.bear.list.recent

import com.bytedance.ee.bear.list.ability.ListContext
import com.bytedance.ee.bear.list.sort.BaseSortOptionProvider
import com.bytedance.ee.bear.list.sort.FilterType
import com.bytedance.ee.bear.list.sort.SortOption

class RecentSortOptions : BaseSortOptionProvider() {
    override fun getSortOptions(userComponentAbility: ListContext): List<SortOption> {
        val list = mutableListOf<SortOption>()
        // Only the modified option also gets the WIKI filter's resource id as an extra argument.
        list.add(SortOption(RecentSort.MODIFIED.resId, RecentSort.MODIFIED.rank, RecentSort.MODIFIED.asc, RecentSort.MODIFIED.reportSort, FilterType.WIKI.resId))
        list.add(SortOption(RecentSort.CREATED.resId, RecentSort.CREATED.rank, RecentSort.CREATED.asc, RecentSort.CREATED.reportSort))
        list.add(SortOption(RecentSort.OPENED.resId, RecentSort.OPENED.rank, RecentSort.OPENED.asc, RecentSort.OPENED.reportSort))
        return list
    }
}

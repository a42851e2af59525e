package com.bytedance.ee.bear.list.sort

import com.bytedance.ee.bear.list.ability.ListContext

/**
 * Gives the sort choices of one space list.
 */
abstract class BaseSortOptionProvider {
    abstract fun getSortOptions(userComponentAbility: ListContext): List<SortOption>
}

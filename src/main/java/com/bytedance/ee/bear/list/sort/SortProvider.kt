package com.bytedance.ee.bear.list.sort

import com.bytedance.ee.bear.list.context.ListContext

/**
 * Gives a list's sort menu, with a create/destroy pair for providers that hold state.
 */
abstract class SortProvider {
    abstract fun create()

    abstract fun destroy()

    abstract fun getSortItems(listContext: ListContext): List<SortItem>
}

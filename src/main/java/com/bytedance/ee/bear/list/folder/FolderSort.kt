package com.bytedance.ee.bear.list.folder

import com.bytedance.ee.bear.list.sort.SortItem

/**
 * A folder list's sort orders: the server's sort type and whether it runs ascending.
 */
enum class FolderSort(val rank: Int, val asc: Boolean) {
    NAME(3, true),
    MODIFIED_TIME(1, false),
    CREATED_TIME(2, false),
    SHARED_TIME(4, false);

    /** A sort-menu item for this order, without its label yet. */
    fun convertSortType(): SortItem = SortItem(rank, asc)
}

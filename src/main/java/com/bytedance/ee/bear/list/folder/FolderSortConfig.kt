package com.bytedance.ee.bear.list.folder

import com.bytedance.ee.bear.list.cache.FolderSortStrategy
import com.bytedance.ee.bear.list.cache.ListCacheConfig
import com.bytedance.ee.bear.list.context.ListContext
import com.bytedance.ee.bear.list.sort.FilterType

/** A folder list's sort and the cache it is kept in (list type 0 unless a list names its own). */
open class FolderSortConfig(protected val listContext: ListContext) : ListCacheConfig {
    override fun getListType(): Int = 0

    open fun getSortStrategy(): FolderSortStrategy =
        FolderSortStrategy("", FilterType.ALL.type, "", "", FolderSort.NAME.rank, true)
}

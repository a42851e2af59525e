package com.bytedance.ee.bear.list.recent

import com.bytedance.ee.bear.list.cache.FolderCacheInfo
import com.bytedance.ee.bear.list.cache.FolderSortStrategy
import com.bytedance.ee.bear.list.context.ListContext

/** A recent list's folder: its list type, key, and the sort and filter it is loaded with. */
class RecentFolderInfo(
    private val folderType: Int,
    val listKey: String,
    private val sortStrategy: FolderSortStrategy,
    val listContext: ListContext
) : FolderCacheInfo {
    override fun getListType(): Int = folderType

    override fun getSortStrategy(): FolderSortStrategy = sortStrategy
}

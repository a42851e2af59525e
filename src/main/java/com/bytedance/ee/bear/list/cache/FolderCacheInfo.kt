package com.bytedance.ee.bear.list.cache

/** A list's cache: its list type (the ListCacheConfig) and the sort and filter it is kept in. */
interface FolderCacheInfo : ListCacheConfig {
    fun getSortStrategy(): FolderSortStrategy
}

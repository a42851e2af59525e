package com.bytedance.ee.bear.list.star

import com.bytedance.ee.bear.list.cache.ListCacheConfig
import com.bytedance.ee.bear.list.context.ListContext
import com.bytedance.ee.bear.list.cache.FolderSortStrategy

/** A favourites list's folder config: its page size, scene, and the filter and sort it is loaded with. */
class FavoriteFragmentHost(
    val pageSize: Int,
    val scene: String,
    val folderSortStrategy: FolderSortStrategy,
    val listContext: ListContext
) : ListCacheConfig {
    override fun getListType(): Int = LIST_TYPE

    companion object {
        const val LIST_TYPE = 5
    }
}

/*
 * Contract for caching feed id strings grouped by FeedFilter: ids are added, checked and removed
 * under one filter or removed from every filter at once, and a filter can be cleared together with
 * a cursor reset.
 */
package com.ss.android.lark.feed.app.refactor.feedlist.model.filtercache

import com.ss.android.lark.feed.app.entity.FeedFilter

/**
 *  负责缓存按FeedFilter区分的Feed.Id关系。
 */
interface FilterIdCache {

    fun getIds(feedFilter: FeedFilter): Set<String>

    fun addId(feedFilter: FeedFilter, id: String)

    fun removeIds(feedFilter: FeedFilter, ids: Set<String>)

    fun removeId(id: String): Boolean

    fun removeIdFromFilter(feedFilter: FeedFilter, id: String)

    fun containsId(feedFilter: FeedFilter, id: String): Boolean

    fun resetFilterCache(feedFilter: FeedFilter, resetCursor: (FeedFilter) -> Unit)

}

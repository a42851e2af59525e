/*
 * Contract for per-filter cursor storage, implemented by CursorStore, where a null feedFilter
 * makes the feed type choose the cache. Reads return values, not nulls, and updateCursor accepts a
 * null callback.
 */
package com.ss.android.lark.feed.app.refactor.feedlist.model.a

import com.ss.android.lark.biz.im.api.FeedCard.FeedType
import com.ss.android.lark.feed.app.entity.FeedFilter
import com.ss.android.lark.feed.service.impl.CursorCallback
import com.ss.android.lark.feed.service.impl.CursorInfo

interface CursorStoreApi {
    /**
     * 重置该 filter 的游标缓存
     */
    fun initCursorCache(filter: FeedFilter)

    fun updateCursor(feedType: FeedType, feedFilter: FeedFilter?, cursor: CursorCallback?)

    /**
     * 获取真正的加载更多的 cursor。
     */
    fun getRealLoadMoreCursor(filter: FeedFilter): Long

    /**
     * cursor 是否有效
     */
    fun isCursorValid(feedType: FeedType, feedFilter: FeedFilter?): Boolean

    fun getLoadMoreFeedCursor(type: FeedType, feedFilter: FeedFilter?): CursorInfo
}

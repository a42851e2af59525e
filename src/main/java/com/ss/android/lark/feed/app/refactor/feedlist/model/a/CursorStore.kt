/*
 * Keeps one CursorCache per FeedFilter in a concurrent map, filled at construction for every
 * FeedFilter value with the type FeedTagHelper gives it. Given a filter, a lookup goes straight to
 * the map. Given a null filter, the feed type decides: INBOX reads the INBOX cache and any other
 * type reads the DONE cache. A missing entry yields a fresh CursorCache that is not stored, so an
 * update made on it is not kept. initCursorCache replaces an entry with an INBOX-typed cache,
 * whatever type construction gave that filter.
 */
package com.ss.android.lark.feed.app.refactor.feedlist.model.a

import com.ss.android.lark.biz.im.api.FeedCard.FeedType
import com.ss.android.lark.feed.app.entity.FeedFilter
import com.ss.android.lark.feed.app.model.cache.CursorCache
import com.ss.android.lark.feed.app.refactor.controller.FeedTagHelper
import com.ss.android.lark.feed.service.impl.CursorCallback
import com.ss.android.lark.feed.service.impl.CursorInfo
import com.ss.android.lark.log.Log
import java.util.concurrent.ConcurrentHashMap

class CursorStore : CursorStoreApi {

    /**
     * Readers on other threads see either the old or the new cache when initCursorCache replaces
     * an entry.
     */
    private val cursorCaches = ConcurrentHashMap<FeedFilter, CursorCache>()

    init {
        FeedFilter.values().forEach {
            val autoRegisterFeedType: FeedType = FeedTagHelper.getFeedType(it)
            cursorCaches[it] = CursorCache(autoRegisterFeedType, it)
        }
    }

    // INBOX 取收件箱缓存，其余类型取完成缓存
    private fun findCacheByType(type: FeedType): CursorCache {
        val filter = if (FeedType.INBOX == type) FeedFilter.INBOX else FeedFilter.DONE
        val defaultCache = CursorCache(FeedType.INBOX, FeedFilter.INBOX)
        return cursorCaches[filter] ?: defaultCache
    }

    private fun findCursorCache(filter: FeedFilter): CursorCache {
        return cursorCaches[filter] ?: CursorCache(FeedType.INBOX, filter)
    }

    override fun getRealLoadMoreCursor(filter: FeedFilter): Long {
        return findCursorCache(filter).realLoadMoreCursor
    }

    /**
     * Discards the filter's cursor state; later updateCursor calls for this filter go to the new
     * cache.
     */
    override fun initCursorCache(filter: FeedFilter) {
        val cursorCache = CursorCache(FeedType.INBOX, filter)
        cursorCaches[filter] = cursorCache // 覆写
    }

    /**
     * A non-null filter wins over the type. For example, (INBOX, DONE) returns the DONE cache, and
     * (DONE, null) also returns the DONE cache.
     */
    fun getCursorCache2(type: FeedType, feedFilter: FeedFilter?): CursorCache {
        return feedFilter?.let {
            findCursorCache(it)
        } ?: findCacheByType(type)
    }

    override fun isCursorValid(type: FeedType, feedFilter: FeedFilter?): Boolean {
        return getCursorCache2(type, feedFilter).isCursorValid()
    }

    override fun getLoadMoreFeedCursor(type: FeedType, feedFilter: FeedFilter?): CursorInfo {
        return getCursorCache2(type, feedFilter).loadMoreFeedCursor
    }

    companion object {
        private val TAG = FeedTagHelper.append("CursorHelper")
    }

    override fun updateCursor(type: FeedType, feedFilter: FeedFilter?, cursor: CursorCallback?) {
        // Logging runs before the update; a null callback or cursor prints null for rankTime and
        // feedId.
        Log.i(TAG, "update filter of ${feedFilter?.name}'s cursor: (rankTime=${cursor?.cursor?.rankTimeLong()}, feedId=${cursor?.cursor?.id()})")
        getCursorCache2(type, feedFilter).updateCursor(cursor)
    }

}

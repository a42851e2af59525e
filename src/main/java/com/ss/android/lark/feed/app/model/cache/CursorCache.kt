package com.ss.android.lark.feed.app.model.cache

import com.ss.android.lark.biz.im.api.FeedCard
import com.ss.android.lark.feed.app.entity.FeedFilter
import com.ss.android.lark.feed.service.impl.CursorCallback
import com.ss.android.lark.feed.service.impl.CursorInfo

/**
 * Where the next page of one filter's feed starts. Until a page has been loaded the cursor is
 * invalid and the next load starts from the top.
 */
class CursorCache(val feedType: FeedCard.FeedType, val feedFilter: FeedFilter) {
    @Volatile
    var loadMoreFeedCursor: CursorInfo = CursorInfo(0L, 0L)
        private set

    @Volatile
    private var valid = false

    /** The rank time below which the cards of the filter are not loaded yet (0: none loaded). */
    val realLoadMoreCursor: Long
        get() = if (valid) loadMoreFeedCursor.rankTime else 0L

    fun isCursorValid(): Boolean = valid

    fun updateCursor(cursor: CursorCallback?) {
        val info = cursor?.cursor ?: return
        loadMoreFeedCursor = info
        valid = true
    }
}

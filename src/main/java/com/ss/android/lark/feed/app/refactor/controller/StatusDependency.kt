/*
 * The items machine's loaders and handlers use this interface to write load outcomes, loaded
 * cards, kept ids and page cursors into its data store. They also use it to ask the store about
 * cached pages, cursors, membership and counts. Every feed type and filter parameter is nullable,
 * so callers may pass null where no specific type or filter applies.
 */
package com.ss.android.lark.feed.app.refactor.controller

import com.ss.android.lark.biz.im.api.FeedCard
import com.ss.android.lark.feed.app.entity.FeedFilter
import com.ss.android.lark.feed.app.entity.UIFeedCard
import com.ss.android.lark.feed.app.model.common.LoadState
import com.ss.android.lark.feed.service.impl.CursorCallback
import com.ss.android.lark.feed.service.impl.CursorInfo

/** What the items machine's loaders and handlers write into and read from its data store. */
interface StatusDependency {
    fun setLoadState(influenceType: FeedCard.FeedType?, loadType: LoadState.LoadType, isSuccess: Boolean)

    /**
     * This overload has no success flag; what it records for the outcome is up to the
     * implementation.
     */
    fun setLoadState(influenceType: FeedCard.FeedType?, loadType: LoadState.LoadType)

    fun updateFeeds(items: List<UIFeedCard>)

    /**
     * canTempFeedIds matches the list that PageInfo carries after a load.
     */
    fun updateTempFeedIds(items: List<UIFeedCard>, filter: FeedFilter?, canTempFeedIds: List<String>)

    fun hasFeedCache(influenceType: FeedCard.FeedType?, filter: FeedFilter?): Boolean

    fun getFeedCursor(type: FeedCard.FeedType?, filter: FeedFilter?): CursorInfo

    fun clearInvalidCards()

    fun updatePageInfo(type: FeedCard.FeedType?, filter: FeedFilter?, callback: CursorCallback?)

    fun containsFeed(filter: FeedFilter?, feedPreview: UIFeedCard): Boolean

    fun getFeedCount(feedType: FeedCard.FeedType?, filter: FeedFilter?, filterSeq: Long): Int
}

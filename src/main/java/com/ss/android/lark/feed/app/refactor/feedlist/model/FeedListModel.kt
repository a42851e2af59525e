/*
 * Contract for the feed list model, layered on FeedDataSource. It covers cursors keyed by feed
 * type and filter, queries over cached cards, and calls that add, filter, remove, rename or apply
 * actions to cards. It also sets load state and unread counts, reads and applies update records
 * per type or per filter, and has two pairs of listener calls. removeFeeds and
 * applyFeedCardActions take the same FeedRemoveItem and FeedCardAction types, plus the md5 string,
 * that PushFeedCardInfo holds.
 */
package com.ss.android.lark.feed.app.refactor.feedlist.model

import com.ss.android.lark.biz.im.api.FeedCard.FeedType
import com.ss.android.lark.feed.app.entity.FeedFilter
import com.ss.android.lark.feed.app.entity.UIFeedCard
import com.ss.android.lark.feed.app.model.common.LoadState
import com.ss.android.lark.feed.app.model.common.UpdateRecord
import com.ss.android.lark.feed.app.refactor.controller.CacheListener
import com.ss.android.lark.feed.app.refactor.controller.FeedDataSource
import com.ss.android.lark.feed.service.impl.CursorCallback
import com.ss.android.lark.feed.service.impl.CursorInfo
import com.ss.android.lark.feed.service.impl.FeedCardAction
import com.ss.android.lark.feed.service.impl.FeedRemoveItem

/**
 * Feed至简模型
 * 无复杂数据结构，仅关注：
 * 1.数据管理
 * 2.通知数据更新
 */
interface FeedListModel : FeedDataSource {

    // 各FeedType游标相关
    fun updateFeedCursor(type: FeedType, feedFilter: FeedFilter, cursor: CursorCallback?)
    /**
     * Returns a non-null CursorInfo, so callers need no null check.
     */
    fun getFeedCursor(type: FeedType, feedFilter: FeedFilter): CursorInfo
    fun hasMore(feedFilter: FeedFilter): Boolean

    // 各FeedType数据相关
    fun getFeedCount(type: FeedType, filter: FeedFilter?, time: Long): Int
    fun isFeedTypeLoaded(type: FeedType): Boolean
    fun hasFeedCache(type: FeedType, filter: FeedFilter): Boolean
    fun containsFeed(filter: FeedFilter?, feedCard: UIFeedCard): Boolean
    fun getFeedCard(id: String): UIFeedCard?

    fun refresh()
    fun clear()
    fun release()
    fun setLoadState(type: FeedType, loadState: LoadState.LoadType)
    fun setUnreadCount(type: FeedType, unreadCount: Int)
    /**
     * Same as setLoadState but adds an isNotify flag choosing whether listeners hear of the
     * change.
     */
    fun setLoadStateAndNotify(type: FeedType, loadState: LoadState.LoadType, isNotify: Boolean)
    fun resetCursor(feedFilter: FeedFilter)
    fun addFeeds(newUpdateFeedCards: List<UIFeedCard>)
    fun replaceFeedId(oldId: String, newId: String)
    /**
     * The ids arrive as a List, while filterActiveFeedList takes a Set of ids.
     */
    fun filterFeeds(newUpdateFeedCards: List<UIFeedCard>, feedFilter: FeedFilter, filterFeedIds: List<String>)
    fun removeFeeds(removeFeeds: List<FeedRemoveItem>)
    /**
     * The two md5 strings travel with the action list; PushFeedCardInfo supplies the
     * filter-setting one.
     */
    fun applyFeedCardActions(actionList: List<FeedCardAction>, filterSettingMd5: String, icon_md5: String)
    fun applyUpdateRecord(record: UpdateRecord)
    fun getUpdateRecord(feedType: FeedType): UpdateRecord
    fun getFilterUpdateRecord(feedFilter: FeedFilter): UpdateRecord
    fun removeFilter(feedFilter: FeedFilter)

    fun addListener(feedCacheChangeListener: CacheListener)

    fun removeListener(feedCacheChangeListener: CacheListener)

    /**
     * A second register/unregister pair beside addListener and removeListener, with the same
     * listener type.
     */
    fun attachListener(feedCacheChangeListener: CacheListener)

    fun detachListener(feedCacheChangeListener: CacheListener)

    fun getLoadState(feedType: FeedType): LoadState

    fun getCountMap(): Map<Int, Int>
}

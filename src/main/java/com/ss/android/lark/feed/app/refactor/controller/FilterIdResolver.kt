package com.ss.android.lark.feed.app.refactor.controller

import com.ss.android.lark.feed.app.entity.FeedFilter
import com.ss.android.lark.feed.app.refactor.controller.push.FeedPushInfo
import com.ss.android.lark.feed.app.refactor.controller.push.FeedPushListener
import java.util.concurrent.ScheduledExecutorService

/**
 * A status machine of one part of the feed (items, filters, shortcuts), as the user's feed
 * controller (FeedTagHelper) drives it: initialized when the user is preparing, ready when the
 * user is prepared, released when the user goes.
 */
interface FilterIdResolver {
    fun initialize()

    fun onReady()

    fun release()

    fun refreshUi()

    /** What a status machine asks of the user's feed controller. */
    interface StatusDependency {
        fun clearBadge(type: Int)

        fun currentFilter(): FeedFilter

        fun selectedFilter(): FeedFilter

        fun defaultFilter(): FeedFilter

        fun filterSettingName(): String

        fun executor(): ScheduledExecutorService?

        fun addFilter(filter: FeedFilter)

        fun hasBadge(type: Int): Boolean

        fun updateFilterBadge(type: Int)

        fun onPushInfo(pushInfo: FeedPushInfo)

        fun applyFilter(feedFilter: FeedFilter)

        fun addPushListener(listener: FeedPushListener)

        fun removePushListener(listener: FeedPushListener)

        fun updateBadge(type: Int)

        fun updateUnreadCounts(updateTime: Long, inboxUnread: Long)

        fun selectFilter(feedFilter: FeedFilter, isSelect: Boolean)

        /** The server's first filter becomes the feed's current filter. */
        fun setCurrentFilter(filter: FeedFilter) {
            addFilter(filter)
        }

        fun getScheduledExecutor(): ScheduledExecutorService? = executor()
    }
}

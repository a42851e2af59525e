package com.ss.android.lark.feed.app.filter.data

import com.ss.android.lark.feed.app.entity.FeedFilter

/**
 * The items of the feed's filter tabs.
 */
class FeedTabItemData {
    /** One tab: the filter it shows. */
    open class TabItem(val filter: FeedFilter) {
        fun getFeedFilter(): FeedFilter = filter
    }

    /** A filter tab with its unread count. */
    open class FilterTabItem(filter: FeedFilter, val unreadCount: Int) : TabItem(filter) {
        override fun toString(): String = "${filter.name}: $unreadCount"
    }

    /** A filter tab as the server pushes it, with the unread count of its muted feeds too. */
    class FilterTabSubItem(filter: FeedFilter, unreadCount: Int?, val muteUnreadCount: Int?) :
        FilterTabItem(filter, unreadCount ?: 0) {
        fun getBadgeCount(): Int = unreadCount
    }
}

/**
 * One of the user's common filters, with its unread count.
 */
class CommonFilterItem(val filter: FeedFilter, val unreadCount: Int) {
    fun getFeedFilter(): FeedFilter = filter

    fun getBadgeCount(): Int = unreadCount

    override fun toString(): String = "${filter.name}: $unreadCount"
}

/**
 * A filter's unread badge as the filter's menu shows it.
 */
class FilterBadgeData(val filter: FeedFilter, val unreadCount: Int, val muteUnreadCount: Int = 0)

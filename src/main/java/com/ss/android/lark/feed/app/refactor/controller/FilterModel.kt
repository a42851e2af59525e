package com.ss.android.lark.feed.app.refactor.controller

import com.ss.android.lark.feed.app.entity.FeedFilter
import com.ss.android.lark.feed.app.filter.GroupSidebarListener
import com.ss.android.lark.feed.app.filter.data.FeedTabItemData
import com.ss.android.lark.feed.app.shortcut.ShortcutListener
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet

/**
 * One user's feed filters: the filters opened in the feed (the last one opened is the current
 * one; INBOX by default), the filter tabs with their unread counts, the inbox's unread count and
 * the filters with an unseen badge. Listeners hear of the current filter and the tabs changing.
 */
class FilterModel(private val userId: String) {
    /** Told when the current filter changes. */
    interface FilterListener {
        fun onFilterChanged(filter: FeedFilter)
    }

    private val openedFilters = CopyOnWriteArrayList<FeedFilter>()
    private val tabs = CopyOnWriteArrayList<FeedTabItemData.TabItem>()
    private val badgeFilters: MutableSet<Int> = ConcurrentHashMap.newKeySet()
    private val groupSidebarListeners = CopyOnWriteArraySet<GroupSidebarListener>()
    private val shortcutListeners = CopyOnWriteArraySet<ShortcutListener>()
    private val filterListeners = CopyOnWriteArraySet<FilterListener>()

    @Volatile
    private var inboxCount = 0L

    @Volatile
    private var unreadUpdateTime = 0L

    fun getDefaultFilter(): FeedFilter = FeedFilter.INBOX

    fun getFilter(): FeedFilter = openedFilters.lastOrNull() ?: getDefaultFilter()

    fun getCurrentFilter(): FeedFilter = getFilter()

    fun addFilter(filter: FeedFilter) {
        openedFilters.remove(filter)
        openedFilters.add(filter)
        notifyFilter()
    }

    fun removeFilter(filter: FeedFilter) {
        if (openedFilters.remove(filter)) {
            notifyFilter()
        }
    }

    private fun notifyFilter() {
        val filter = getFilter()
        filterListeners.forEach { it.onFilterChanged(filter) }
        shortcutListeners.forEach { it.onFilterChanged(filter) }
    }

    /** Marks the filter of this value as having a badge the user hasn't seen. */
    fun updateBadge(type: Int) {
        badgeFilters.add(type)
    }

    /** Takes the inbox's unread count unless a later count is already held. */
    fun updateUnreadCounts(updateTime: Long, inboxUnread: Long) {
        if (updateTime < unreadUpdateTime) {
            return
        }
        unreadUpdateTime = updateTime
        inboxCount = inboxUnread
    }

    fun getInboxCount(): Long = inboxCount

    fun getMessageCount(): Long = getUnreadCount(FeedFilter.MESSAGE).toLong()

    /** The unread count of the filter's tab, 0 without one. */
    fun getUnreadCount(filter: FeedFilter): Int =
        tabs.filterIsInstance<FeedTabItemData.FilterTabItem>().firstOrNull { it.filter == filter }?.unreadCount ?: 0

    fun setFilterTabs(list: List<FeedTabItemData.TabItem>?) {
        tabs.clear()
        list?.let { tabs.addAll(it) }
        val snapshot = tabs.toList()
        groupSidebarListeners.forEach { it.onFilterTabsChanged(snapshot) }
    }

    fun getGroupSidebarListeners(): Set<GroupSidebarListener> = groupSidebarListeners

    fun getShortcutListeners(): Set<ShortcutListener> = shortcutListeners

    fun addGroupSidebarListener(listener: GroupSidebarListener) {
        groupSidebarListeners.add(listener)
    }

    fun removeGroupSidebarListener(listener: GroupSidebarListener) {
        groupSidebarListeners.remove(listener)
    }

    fun addFilterListener(listener: FilterListener) {
        filterListeners.add(listener)
    }

    fun removeFilterListener(listener: FilterListener) {
        filterListeners.remove(listener)
    }

    fun addShortcutListener(listener: ShortcutListener) {
        shortcutListeners.add(listener)
    }

    fun removeShortcutListener(listener: ShortcutListener) {
        shortcutListeners.remove(listener)
    }
}

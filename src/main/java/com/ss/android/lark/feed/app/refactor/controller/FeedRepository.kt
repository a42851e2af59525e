/*
 * The contract through which the feed's pages use one user's feed: they read filters, tab and
 * shortcut listener sets, unread counts and the status machines' providers and controller, start
 * loads, and report lifecycle moments such as foreground, pause and the first page shown. Each
 * listener kind has an add and remove pair, and a page that adds a listener needs a matching
 * remove. Only the two card-list methods have default bodies, and both fall back to other members.
 */
package com.ss.android.lark.feed.app.refactor.controller

import com.ss.android.lark.biz.im.api.FeedLoadListener
import com.ss.android.lark.biz.im.api.FeedLoadedListener
import com.ss.android.lark.feed.app.entity.FeedFilter
import com.ss.android.lark.feed.app.entity.UIFeedCard
import com.ss.android.lark.feed.app.filter.GroupSidebarListener
import com.ss.android.lark.feed.app.filter.data.FeedTabItemData
import com.ss.android.lark.feed.app.model.FeedListener
import com.ss.android.lark.feed.app.shortcut.ShortcutListener
import com.ss.android.lark.feed.interfaces.FeedBadgeApi.BadgeListener
import com.ss.android.lark.feed.interfaces.ShortcutDataListener

/** The user's feed as the feed's pages use it: its filters, lists, badges, loads and listeners. */
interface FeedRepository {
    /**
     * Returns the registered sidebar listeners as a set, not tab data.
     */
    fun getFilterTabs(): Set<GroupSidebarListener>
    fun getShortcuts(): Set<ShortcutListener>
    fun getInboxCount(): Long
    fun getMessageCount(): Long
    fun onFeedLoaded()
    fun onFirstPageShowed()
    fun onPause()
    fun refreshFeedUi()
    fun getFilterStatusProvider(): FilterStatusProvider
    fun getShortcutStatusProvider(): ShortcutStatusProvider
    fun getStatusController(): StatusController
    fun addFeedListener(listener: FeedListener)
    fun removeFeedListener(listener: FeedListener)
    fun onForegroundFilterChanged(feedFilter: FeedFilter)
    fun getUnreadCount(filter: FeedFilter): Int
    fun addBadgeListener(listener: BadgeListener)
    fun removeBadgeListener(listener: BadgeListener)
    fun onForeground()
    fun requestFeedList(feedFilter: FeedFilter)
    /**
     * The filter may be null here, while FilterModel.addFilter takes only a non-null filter, so an
     * implementation that forwards it has to handle null first.
     */
    fun addFilter(filter: FeedFilter?)
    fun removeFilter(filter: FeedFilter?)
    fun changeFeedFilter(feedFilter: FeedFilter)
    fun addGroupSidebarListener(listener: GroupSidebarListener)
    fun removeGroupSidebarListener(listener: GroupSidebarListener)
    fun addFilterListener(listener: FilterModel.FilterListener)
    fun removeFilterListener(listener: FilterModel.FilterListener)
    fun addShortcutListener(listener: ShortcutListener)
    fun removeShortcutListener(listener: ShortcutListener)
    fun addDataListener(listener: ShortcutDataListener)
    fun removeDataListener(listener: ShortcutDataListener)
    fun addLoadListener(listener: FeedLoadListener)
    fun removeLoadListener(listener: FeedLoadListener)
    fun addFeedLoadedListener(listener: FeedLoadedListener)
    fun removeFeedLoadedListener(listener: FeedLoadedListener)
    fun setFilterTabs(list: List<FeedTabItemData.TabItem>?)
    fun loadIncremental(loadType: Int, specifyFilter: FeedFilter?)
    /**
     * The card is nullable, like the anchor card that LoadStatus carries for an unread load.
     */
    fun loadUnread(card: UIFeedCard?, filter: FeedFilter)
    /**
     * getFeedCardsFilter returns this value unless it is overridden, so changing getFilter also
     * changes the filter the card list refreshes under.
     */
    fun getFilter(): FeedFilter
    fun getDefaultFilter(): FeedFilter

    /** The filter that the feed list's cards are refreshed under. */
    fun getFeedCardsFilter(): FeedFilter = getFilter()

    /** The order of the feed list's cards. */
    fun getFeedCardsSort(): Comparator<UIFeedCard> = naturalOrder()
}

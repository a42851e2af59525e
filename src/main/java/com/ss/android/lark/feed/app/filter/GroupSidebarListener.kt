package com.ss.android.lark.feed.app.filter

import com.ss.android.lark.feed.app.filter.data.FeedTabItemData

/** Takes the feed's filter tabs (the group sidebar) when they change. */
interface GroupSidebarListener {
    fun onFilterTabsChanged(tabs: List<FeedTabItemData.TabItem>)
}

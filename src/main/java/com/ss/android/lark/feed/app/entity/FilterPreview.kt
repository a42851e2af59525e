package com.ss.android.lark.feed.app.entity

import com.bytedance.lark.pb.feed.v1.FilterRealAction
import com.ss.android.lark.feed.app.filter.data.CommonFilterItem
import com.ss.android.lark.feed.app.filter.data.FeedTabItemData.FilterTabItem
import com.ss.android.lark.feed.app.refactor.filter.model.FeedColumnState

/**
 * The card that carries the filter settings to the feed page: the filter tabs with their badges,
 * the common filters and their actions. There is one at a time, under [id].
 */
class FilterPreview : UIFeedCard() {
    var filterItems: List<FilterTabItem> = emptyList()
    var showMuteGroup: Boolean = false
    var feedThreeColumnSetting: FeedColumnState? = null
    var filterBadgeList: List<FilterTabItem> = emptyList()
    var commonFilters: List<CommonFilterItem> = emptyList()
    var filterActionMap: Map<Int, FilterRealAction> = emptyMap()

    init {
        setId(id)
    }

    companion object {
        const val id = "feed_filter_preview"
    }
}

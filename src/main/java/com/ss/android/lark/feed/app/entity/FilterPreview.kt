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
    private var filterItems: List<FilterTabItem> = emptyList()
    private var showMuteGroup: Boolean = false
    private var feedThreeColumnSetting: FeedColumnState? = null
    private var filterBadgeList: List<FilterTabItem> = emptyList()
    private var commonFilters: List<CommonFilterItem> = emptyList()
    private var filterActionMap: Map<Int, FilterRealAction> = emptyMap()

    fun setFilterItems(items: List<FilterTabItem>) {
        filterItems = items
    }

    fun setShowMuteGroup(show: Boolean) {
        showMuteGroup = show
    }

    fun setFeedThreeColumnSetting(setting: FeedColumnState?) {
        feedThreeColumnSetting = setting
    }

    fun setFilterBadgeList(list: List<FilterTabItem>) {
        filterBadgeList = list
    }

    fun setCommonFilters(filters: List<CommonFilterItem>) {
        commonFilters = filters
    }

    fun setFilterActionMap(map: Map<Int, FilterRealAction>) {
        filterActionMap = map
    }

    init {
        setId(Companion.id)
    }

    companion object {
        const val id = "feed_filter_preview"
    }
}

package com.ss.android.lark.feed.dto

import com.bytedance.lark.pb.feed.v1.FilterRealAction
import com.ss.android.lark.feed.app.entity.FeedFilter
import com.ss.android.lark.feed.app.filter.data.CommonFilterItem
import com.ss.android.lark.feed.app.filter.data.FeedTabItemData.FilterTabItem

/**
 * The user's feed filter settings as the server last pushed them. A version of -1 means none came
 * yet. The lists are kept as given, so their owner may edit them in place.
 */
class FilterSettings(
    filterEnable: Boolean?,
    enableAtAllInAtMeFeed: Boolean?,
    version: Long?,
    filterItems: MutableList<FilterTabItem>?,
    showMute: Boolean?,
    commonFilters: MutableList<CommonFilterItem>?,
    filterActionMap: Map<Int, FilterRealAction>?,
    flagSortingRule: Int?,
    filterDisplayRuleMd5: String?
) {
    private val filterEnable = filterEnable ?: false
    private val enableAtAllInAtMeFeed = enableAtAllInAtMeFeed ?: false
    private val version = version ?: -1L
    private val filterItems = filterItems ?: mutableListOf()
    private val showMute = showMute ?: false
    private val commonFilters = commonFilters ?: mutableListOf()
    private val filterActionMap = filterActionMap ?: emptyMap()
    private val flagSortingRule = flagSortingRule ?: 0
    private var filterDisplayRuleMd5 = filterDisplayRuleMd5 ?: ""

    constructor() : this(false, false, -1L, null, false, null, null, 0, "")

    fun isFilterEnabled(): Boolean = filterEnable

    fun isEnableAtAllInAtMeFeed(): Boolean = enableAtAllInAtMeFeed

    fun getVersion(): Long = version

    fun getFilterItems(): MutableList<FilterTabItem> = filterItems

    fun isShowMute(): Boolean = showMute

    fun getCommonFilters(): MutableList<CommonFilterItem> = commonFilters

    fun getFilterActionMap(): Map<Int, FilterRealAction> = filterActionMap

    fun getFlagSortingRule(): Int = flagSortingRule

    /** The md5 of the rules of which feeds the filters show. */
    fun getFilterDisplayRuleMd5(): String = filterDisplayRuleMd5

    fun setFilterDisplayRuleMd5(md5: String?) {
        filterDisplayRuleMd5 = md5 ?: ""
    }

    fun setFilterDisplayFeedRuleMd5(md5: String?) = setFilterDisplayRuleMd5(md5)

    /** The filters, in the order the sidebar shows them. */
    fun getFilters(): List<FeedFilter> = filterItems.map { it.filter }

    override fun toString(): String =
        "FilterSettings(version=$version, filters=$filterItems, common=$commonFilters, showMute=$showMute, md5=$filterDisplayRuleMd5)"
}

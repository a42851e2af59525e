/*
 * Builds the visible list for one filter from the card cache. It keeps cards whose ids are in
 * filterFeedIds, and drops DONE-type cards unless the filter is DONE. It then removes cards ranked
 * before currentCursor, moves the box card down past the pinned cards plus eleven slots, and logs
 * the dropped cards by id.
 */
package com.ss.android.lark.feed.app.refactor.feedlist.model

import com.ss.android.lark.biz.im.api.FeedCard.FeedType
import com.ss.android.lark.biz.im.api.FeedCard.Type
import com.ss.android.lark.feed.app.entity.FeedFilter
import com.ss.android.lark.feed.app.entity.UIFeedCard
import com.ss.android.lark.feed.app.entity.isOnTop
import com.ss.android.lark.feed.app.refactor.controller.FeedTagHelper
import com.ss.android.lark.log.Log

@JvmField
val TAG = FeedTagHelper.append("ItemsDataStore")

fun filterActiveFeedList(
    filterFeedIds: Set<String>,
    feedCache: Map<String, UIFeedCard>,
    feedFilter: FeedFilter,
    currentCursor: Long
): MutableList<UIFeedCard> {
    val filterList = feedCache.values.filterTo(mutableListOf()) {
        filterFeedIds.contains(it.id)
                && (feedFilter == FeedFilter.DONE || it.feedType != FeedType.DONE)// 非完成tab，排除DONE类型的Feed
    }
    // 排名时间早于当前游标的 Feed 视为失效
    val invalidList = filterList.filterTo(mutableListOf()) {
        it.rankTime < currentCursor
    }
    filterList.removeAll(invalidList)
    val boxFeedItem =
        filterList.firstOrNull { item -> item.type == Type.BOX } // 从filterList里找出会话盒子
    // Example: with 3 pinned cards cursorIndex is 14, so a box at index 2 is taken out and put
    // back at index 14. A box already at index 14 or later stays where it is.
    val cursorIndex = 11 + filterList.count { item -> isOnTop(item) } // 计算盒子在列表中的位置
    val boxItemIndex = filterList.indexOf(boxFeedItem) // 会话盒子原位置
    if (boxFeedItem != null && boxItemIndex in 0 until cursorIndex) {
        filterList.removeAt(boxItemIndex)
        // minOf keeps the insert index within bounds: if only 9 cards remain after removal, the
        // box goes to index 9, the end.
        filterList.add(minOf(filterList.size, cursorIndex), boxFeedItem)
    }
    if (invalidList.isNotEmpty()) {
        val invalidFeedsToDebug = invalidList.associateBy(
            keySelector = { item -> item.id },
            valueTransform = { item -> item.rankTime }
        )
        Log.w(
            TAG,
            "getFilterActiveFeedList " + "warning, filter=$feedFilter, currentCursor=$currentCursor, " + "invalid feed map =$invalidFeedsToDebug"
        )
    }
    return filterList
}

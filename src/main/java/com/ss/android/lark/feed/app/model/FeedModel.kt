package com.ss.android.lark.feed.app.model

import com.ss.android.lark.biz.im.api.FeedCard
import com.ss.android.lark.feed.app.entity.FeedFilter
import com.ss.android.lark.feed.app.entity.UIFeedCard

/** The feed list's cards: the cached cards of the current filter, in the current order. */
class FeedModel {
    @Volatile
    var cards: List<UIFeedCard> = emptyList()
        private set

    /** Done cards show only under the done filter. */
    fun refresh(cache: List<UIFeedCard>?, filter: FeedFilter, sort: Comparator<UIFeedCard>) {
        cards = cache.orEmpty().filter { filter == FeedFilter.DONE || it.feedType != FeedCard.FeedType.DONE }.sortedWith(sort)
    }
}

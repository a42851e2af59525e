package com.ss.android.lark.feed.service.impl

import com.bytedance.lark.pb.feed.v1.FeedCardPushInfo
import com.ss.android.lark.feed.app.entity.FeedFilter
import com.ss.android.lark.feed.app.entity.UIFeedCard

/** A pushed card with what the push does to it under each filter (update, remove, keep for now). */
class FeedCardAction(
    private val feedCard: UIFeedCard,
    private val filterActions: Map<FeedFilter, FeedCardPushInfo.Action>?
) {
    fun getFeedCard(): UIFeedCard = feedCard

    fun getFilterActions(): Map<FeedFilter, FeedCardPushInfo.Action>? = filterActions
}

package com.ss.android.lark.feed.service.impl

import com.ss.android.lark.feed.app.entity.UIFeedCard

/** A card that a push removes from the feed, with the time of the removal. */
data class FeedRemoveItem(@JvmField val feedId: String, @JvmField val updateTime: Long) {
    companion object {
        /** A card whose update time is -1 is marked as removed. */
        @JvmStatic
        fun isRemoved(card: UIFeedCard): Boolean = card.updateTime == -1L
    }
}

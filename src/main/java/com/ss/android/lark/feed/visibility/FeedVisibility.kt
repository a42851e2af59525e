package com.ss.android.lark.feed.visibility

import com.ss.android.lark.feed.app.entity.UIFeedCard

/** Whether a feed card is shown to the user: a card without an id, or removed, is not. */
object FeedVisibility {
    @JvmStatic
    fun isVisible(card: UIFeedCard?, userId: String): Boolean =
        card != null && !card.id.isNullOrEmpty() && card.updateTime != -1L
}

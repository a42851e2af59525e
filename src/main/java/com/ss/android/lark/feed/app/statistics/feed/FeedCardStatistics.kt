package com.ss.android.lark.feed.app.statistics.feed

import com.ss.android.lark.feed.app.entity.UIFeedCard
import com.ss.android.lark.utils.StringUtils

/** The parameters that feed analytics events give for a card (its id goes hashed). */
object FeedCardStatistics {
    @JvmStatic
    fun getFeedCardParams(card: UIFeedCard): Map<String, String> = mapOf(
        "feed_id" to StringUtils.encrypt(card.id),
        "feed_type" to card.type.name.lowercase(),
        "is_flag" to card.isFlag.toString(),
        "is_remind" to card.isRemind.toString()
    )
}

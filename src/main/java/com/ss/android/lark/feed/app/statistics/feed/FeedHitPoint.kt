package com.ss.android.lark.feed.app.statistics.feed

import com.ss.android.lark.feed.app.entity.UIFeedCard
import com.ss.android.lark.statistics.Statistics
import org.json.JSONObject

/** Clicks on feed cards, reported with the card's parameters and the click's own. */
object FeedHitPoint {
    const val EVENT_FEED_MAIN_CLICK = "feed_main_click"

    @JvmStatic
    fun report(card: UIFeedCard, params: Map<String, String>) {
        val json = JSONObject()
        FeedCardStatistics.getFeedCardParams(card).forEach { (key, value) -> json.put(key, value) }
        params.forEach { (key, value) -> json.put(key, value) }
        Statistics.sendEvent(EVENT_FEED_MAIN_CLICK, json)
    }
}

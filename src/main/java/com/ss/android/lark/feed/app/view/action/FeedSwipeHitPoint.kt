/*
 * Sends feed-card action clicks to statistics, with one public entry per gesture: a long-press
 * menu click or a left-swipe detail click. Both pass a fixed event name to reportEvent. It takes
 * the event mapped from the action type and card state and adds the default common parameters, the
 * current filter tab and the card's own parameters. Then it sends the event under that name.
 */
package com.ss.android.lark.feed.app.view.action

import com.ss.android.lark.feed.app.entity.FeedFilter
import com.ss.android.lark.feed.app.entity.UIFeedCard
import com.ss.android.lark.feed.app.statistics.feed.FeedCardStatistics
import com.ss.android.lark.feed.export.feedcard.action.FeedActionType
import com.ss.android.lark.hitpoint.params.CommonHitPointParams
import com.ss.android.lark.hitpoint.params.FeedHitPointTabs
import com.ss.android.lark.log.Log
import com.ss.android.lark.statistics.Statistics
import kotlin.jvm.JvmStatic
import org.json.JSONException

object FeedSwipeHitPoint {

    /**
     * 长按Feed卡片Press显示上，点击某操作
     */
    @JvmStatic
    fun reportPressClick(card: UIFeedCard, type: FeedActionType, filter: FeedFilter) {
        reportEvent("feed_press_click", type, card, filter)
    }

    /**
     * 左滑进入点选详情
     */
    @JvmStatic
    fun reportLeftSlideDetail(card: UIFeedCard, type: FeedActionType, filter: FeedFilter) {
        reportEvent("feed_leftslide_detail_click", type, card, filter)
    }

    @JvmStatic
    private fun reportEvent(eventName: String, type: FeedActionType, card: UIFeedCard, filter: FeedFilter) {
        var event = FeedActionHitPointMapper.getHitPoint(type, card)
        val tabType = filter.tabType()
        event = event.plus(CommonHitPointParams.defaultParams)
        val json = event.toJson()
        // A JSONException from put is logged, and the event is still sent with whatever keys were
        // added before the failure.
        try {
            val tab = FeedHitPointTabs.feedTab.withValue(tabType)
            json.put(tab.key, tab.value)
            FeedCardStatistics.getFeedCardParams(card).entries.forEach {
                json.put(it.key, it.value)
            }
        } catch (e: JSONException) {
            Log.e("An error occurred while adding key-value pair to JSONObject: ${e.message}", e)
        }
        Statistics.sendEvent(eventName, json)
    }
}

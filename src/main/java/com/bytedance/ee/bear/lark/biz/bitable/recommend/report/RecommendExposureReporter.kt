/*
 * Sends the recommendation feed's analytics events through Statistics. Per-item events go through
 * the companion's send, which adds the item's content id, positions, cache and refresh flags, rank
 * and request id to any event-specific parameters, so every item event carries the same fields.
 * Feed-level events (view, stay time) go straight to Statistics with one parameter each. A list of
 * items gives one event per item, in list order.
 */
package com.bytedance.ee.bear.lark.biz.bitable.recommend.report

import com.bytedance.ee.bear.lark.biz.bitable.recommend.BitableRecommendItemData
import com.ss.android.lark.statistics.Statistics
import org.json.JSONObject

/**
 * The recommendation feed's analytics events: the feed's view and stay time, each item's
 * exposure, effective exposure (seen when the feed is left), click, and cover load.
 */
class RecommendExposureReporter private constructor() {

    /**
     * An empty list sends nothing; an item listed twice is sent twice.
     */
    fun reportExposure(contents: List<BitableRecommendItemData>) {
        contents.forEach { send("ccm_bitable_homepage_recommend_item_view", it) }
    }

    fun reportEffectiveExposure(contents: List<BitableRecommendItemData>) {
        contents.forEach { send("ccm_bitable_homepage_recommend_item_effective_view", it) }
    }

    fun reportClick(content: BitableRecommendItemData, duration: Long) {
        send("ccm_bitable_homepage_recommend_item_click", content, JSONObject().put("duration", duration))
    }

    companion object {
        /**
         * Created on first use and then shared; with the constructor private, this is the only way
         * to get an instance.
         */
        @JvmStatic
        val instance: RecommendExposureReporter by lazy { RecommendExposureReporter() }

        @JvmStatic
        fun reportView(tab: String) {
            Statistics.sendEvent("ccm_bitable_homepage_view", JSONObject().put("tab_name", tab))
        }

        @JvmStatic
        fun reportStayTime(duration: Long) {
            Statistics.sendEvent("ccm_bitable_homepage_recommend_stay", JSONObject().put("duration", duration))
        }

        @JvmStatic
        fun reportExposureEvent(content: BitableRecommendItemData, duration: Long) {
            send("ccm_bitable_homepage_recommend_item_show", content, JSONObject().put("duration", duration))
        }

        @JvmStatic
        fun reportCoverLoadResult(content: BitableRecommendItemData, errorCode: String?) {
            // A null error code is sent as an empty string, so the key is present in every event.
            send("ccm_bitable_homepage_recommend_cover_load", content,
                JSONObject().put("load_state", content.coverLoadState).put("error_code", errorCode ?: ""))
        }

        /**
         * Each put changes params in place and returns it. The default makes a fresh object per
         * call, and a null contentId is sent as an empty string so the key is always there.
         */
        private fun send(event: String, content: BitableRecommendItemData, params: JSONObject = JSONObject()) {
            Statistics.sendEvent(event, params
                .put("content_id", content.contentId ?: "")
                .put("position", content.positionIndex)
                .put("all_position", content.allPositionIndex)
                .put("from_cache", content.fromCache)
                .put("is_refresh", content.refresh)
                .put("request_rank", content.requestRankFirst)
                .put("request_id", content.requestId))
        }
    }
}

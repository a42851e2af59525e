/*
 * Sends one statistics event, forward_recommend_cost, with where the recommendations came from,
 * the UI and data costs, and whether data optimization was on.
 */
package com.ss.android.lark.forwardv3.monitor

import com.ss.android.lark.statistics.Statistics
import org.json.JSONObject

/** Reports how long the forward page took to show its recommendations. */
object ForwardMetrics {
    @JvmStatic
    fun reportRecommendCost(fromLocal: Boolean, uiCost: Long, dataCost: Long, dataOptimization: Boolean) {
        val params = JSONObject()
        params.put("from_local", fromLocal)
        params.put("ui_cost", uiCost)
        params.put("data_cost", dataCost)
        params.put("data_optimization", dataOptimization)
        Statistics.sendEvent("forward_recommend_cost", params)
    }
}

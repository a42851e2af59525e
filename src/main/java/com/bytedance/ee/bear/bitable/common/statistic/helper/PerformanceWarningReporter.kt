/*
 * Sends a performance warning under the event name base_mobile_performance_warning_point in one of
 * two ways. The first overload builds a JSONObject from the reason and non-null extras and reports
 * it as an error on a StatisticTracer trace. The second builds a map from the reason and a point's
 * name and type, and sends it through an EventSender.
 */
package com.bytedance.ee.bear.bitable.common.statistic.helper

import com.bytedance.ee.bear.bitable.common.statistic.BitableStatisticEventModel.NormalPointModel
import com.bytedance.ee.bear.bitable.common.statistic.EventSender
import com.bytedance.ee.bear.bitable.common.statistic.StatisticInfo
import com.bytedance.ee.bear.bitable.common.statistic.StatisticTracer
import org.json.JSONException
import org.json.JSONObject

object PerformanceWarningReporter {
    /**
     * JSONObject.put can throw JSONException, for example for a NaN or infinite number in extras.
     */
    @Throws(JSONException::class)
    fun report(statisticService: StatisticTracer, traceId: String, reason: String, extras: Map<String, Any?>?) {
        val json = JSONObject()
        json.put("reason", reason)
        // Null values are skipped, and an extra with key "reason" replaces the reason put above,
        // because put overwrites existing keys.
        extras?.forEach {
            if (it.value != null)
                json.put(it.key, it.value)
        }
        statisticService.reportError(traceId, "base_mobile_performance_warning_point", json)
    }

    fun report(
        trace: StatisticInfo, logger: EventSender,
        model: NormalPointModel, reason: String,
        duration: Long? = null
    ) {
        val extras = mutableMapOf<String, Any?>(
            "reason" to reason,
            "point_name" to model.name,
            "point_type" to model.type.type
        )
        // Duration is added only when it is given, so events without a measured span have no
        // duration key.
        duration?.let {
            extras["duration"] = it
        }
        logger.sendEvent(trace, "base_mobile_performance_warning_point", extras)
    }
}

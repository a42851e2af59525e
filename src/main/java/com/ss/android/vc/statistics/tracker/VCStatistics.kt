package com.ss.android.vc.statistics.tracker

import com.ss.android.lark.statistics.Statistics
import org.json.JSONObject

/** Sends an analytics event with the meeting's params (as its meeting service gives them). */
object VCStatistics {
    @JvmStatic
    fun sendEvent(event: String, params: JSONObject?, meetingParams: Map<String, String>?) {
        val json = params ?: JSONObject()
        meetingParams?.forEach { (k, v) -> json.put(k, v) }
        Statistics.sendEvent(event, json)
    }
}

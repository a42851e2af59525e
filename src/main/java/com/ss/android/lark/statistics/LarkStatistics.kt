package com.ss.android.lark.statistics

import org.json.JSONObject

/** Sends an analytics event with its fields, through Statistics. */
object LarkStatistics {
    @JvmStatic
    fun report(event: String, params: JSONObject) = Statistics.sendEvent(event, params)
}

/*
 * Contract for sending a monitoring event with optional JSON log service, metric and category
 * parts, each defaulting to null.
 */
package com.bytedance.lark.policy.sinks

import org.json.JSONObject

interface MonitorSink {

    fun monitorEvent(
        event: String,
        logService: JSONObject? = null,
        metric: JSONObject? = null,
        category: JSONObject? = null
    )
}

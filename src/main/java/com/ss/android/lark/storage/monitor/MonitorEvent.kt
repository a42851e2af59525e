package com.ss.android.lark.storage.monitor

import com.bytedance.apm.ApmAgent
import org.json.JSONObject

/** A storage monitoring event: its name, its categories and its metrics, sent to the APM agent. */
abstract class MonitorEvent(val eventName: String) {
    protected open fun category(): Map<String, Any?> = emptyMap()

    protected open fun metric(): Map<String, Any?> = emptyMap()

    fun report() {
        ApmAgent.monitorEvent(eventName, JSONObject(category()), JSONObject(metric()), null)
    }
}

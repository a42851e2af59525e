/*
 * Supplies a default event reporter that converts optional map payloads to JSON objects and
 * forwards them, with a status code, to the ApmAgent monitor.
 */
package com.obralix.lark.emm.impl.clipboard.dependency

import com.bytedance.apm.ApmAgent
import org.json.JSONObject

interface MonitorReporter {

    fun reportEvent(
        serviceName: String,
        logs: Map<String, Any>? = null,
        metrics: Map<String, Any>? = null,
        extra: Map<String, Any>? = null,
        status: Int = 0
    ) {
        // A null map stays null here instead of becoming an empty JSON object.
        ApmAgent.monitorStatusAndEvent(
            serviceName,
            status,
            logs?.let { JSONObject(it) },
            metrics?.let { JSONObject(it) },
            extra?.let { JSONObject(it) }
        )
    }
}

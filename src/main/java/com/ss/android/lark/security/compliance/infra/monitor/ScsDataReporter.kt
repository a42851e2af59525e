/*
 * Hands the security modules' monitor events, each with a status code and three optional maps, to
 * the APM agent.
 */
package com.ss.android.lark.security.compliance.infra.monitor

import com.bytedance.apm.ApmAgent
import org.json.JSONObject

/** Sends the security modules' monitor events. */
object ScsDataReporter {
    @JvmStatic
    fun report(serviceName: String, tags: Map<String, Any>?, metrics: Map<String, Any>?, extras: Map<String, Any>?, code: Int) {
        // A null map is passed on as null, not as an empty JSON object.
        ApmAgent.monitorStatusAndEvent(
            serviceName, code,
            tags?.let { JSONObject(it) }, metrics?.let { JSONObject(it) }, extras?.let { JSONObject(it) }
        )
    }
}

package com.ss.android.lark.security.compliance.infra.report

import com.bytedance.apm.ApmAgent
import org.json.JSONObject

/** Sends the security compliance modules' monitor events; level 1 marks an error. */
object ScsReporter {
    @JvmStatic
    @JvmOverloads
    fun report(event: String, params: Map<String, Any?>, level: Int = 0) {
        ApmAgent.monitorStatusAndEvent(event, level, JSONObject(params), null, null)
    }
}

/** Tracks the security compliance modules' analytics events. */
object ComplianceTracker {
    @JvmStatic
    fun report(event: String, params: Map<String, Any?>) = ComplianceReporter.instance.report(event, params)
}

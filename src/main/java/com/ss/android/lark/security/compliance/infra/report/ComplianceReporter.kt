/*
 * Logs each analytics event and its parameters through ScsLogger, then sends it to the statistics
 * service with the parameters as a JSON object.
 */
package com.ss.android.lark.security.compliance.infra.report

import com.ss.android.lark.security.compliance.infra.log.ScsLogger
import com.ss.android.lark.statistics.Statistics
import org.json.JSONObject

/** Sends the security compliance modules' analytics events. */
class ComplianceReporter private constructor() {
    fun report(event: String, params: Map<String, Any?>) {
        ScsLogger.info("ComplianceReporter", "event: $event, params: $params")
        Statistics.sendEvent(event, JSONObject(params))
    }

    companion object {
        /**
         * One shared instance, since the constructor is private.
         */
        @JvmStatic
        val instance = ComplianceReporter()
    }
}

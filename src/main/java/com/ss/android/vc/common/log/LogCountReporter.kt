/*
 * Sends log-size statistics as analytics events through VCStatistics: one event per over-long
 * line, and one count report tied to the meeting's video chat when a meeting is given.
 */
package com.ss.android.vc.common.log

import com.ss.android.vc.meeting.framework.meeting.MeetingInfo
import com.ss.android.vc.statistics.event.VCStatistics
import org.json.JSONObject

/** Reports the meeting module's log counts and over-long log lines as analytics events. */
object LogCountReporter {
    @JvmStatic
    fun reportLargeLog(tag: String, length: Int) {
        VCStatistics.sendEvent("vc_log_large", JSONObject().put("tag", tag).put("length", length), null)
    }

    /**
     * Example: {info=3, error=1} becomes "info:3,error:1" in the map's iteration order; an empty
     * map gives "".
     */
    @JvmStatic
    fun formatCounts(counts: Map<*, *>): String =
        counts.entries.joinToString(",") { "${it.key}:${it.value}" }

    @JvmStatic
    fun report(info: MeetingInfo?, logCounts: String?, reportCounts: String?) {
        // Null counts are sent as empty strings.
        VCStatistics.sendEvent("vc_log_count", JSONObject().put("log_counts", logCounts ?: "").put("report_counts", reportCounts ?: ""), info?.getVideoChat())
    }
}

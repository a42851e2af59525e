/*
 * Sends a bar exposure payload unchanged, straight to the analytics service, through one shared
 * reporter, with no meeting params added.
 */
package com.ss.android.vc.statistics.event

import com.ss.android.lark.statistics.Statistics
import org.json.JSONObject

/** Exposure of the meeting page's bars. */
object BarExposureEvent {
    class Reporter {
        fun report(payload: JSONObject) {
            Statistics.sendEvent("vc_meeting_bar_view", payload)
        }
    }

    @JvmField
    val reporter = Reporter()
}

/*
 * Passes a minutes event name and its JSON parameters straight to Statistics.sendEvent.
 */
package com.ss.android.lark.mm.statistics.hitpoint

import com.ss.android.lark.statistics.Statistics
import org.json.JSONObject

/** Sends a minutes event. */
object HitPointReporter {
    @JvmStatic
    fun report(event: String, params: JSONObject) {
        Statistics.sendEvent(event, params)
    }
}

package com.ss.android.lark.calendar.impl.framework.hitpoint.event2

import com.ss.android.lark.statistics.Statistics
import org.json.JSONObject

/**
 * Sends a calendar analytics event by its name.
 */
object HitPointTracker {
    fun track(event: String) {
        Statistics.sendEvent("cal_$event", JSONObject())
    }
}

package com.ss.android.lark.calendar.impl.framework.hitpoint.event

import com.ss.android.lark.statistics.Statistics
import org.json.JSONObject

/**
 * Analytics of the calendar's default view: what was clicked in which view.
 */
object DefaultViewHitpoint {
    fun track(event: String, click: String, viewType: String) {
        Statistics.sendEvent("cal_$event", JSONObject().put("click", click).put("view_type", viewType))
    }
}

package com.ss.android.lark.calendar.impl.features.todayevent.tracker

import com.ss.android.lark.statistics.Statistics
import org.json.JSONObject

/**
 * The analytics events of the page of today's events.
 */
class TodayEventTracker {
    object TodayEventTrackerHelper {
        /** The page was shown with these counts of cards. */
        fun trackTodayEventView(total: Int, vcCount: Int, calendarCount: Int, arrangeCount: Int, livingCount: Int, isTop: Boolean, feedTab: String) {
            val params = JSONObject()
                .put("total_count", total)
                .put("vc_count", vcCount)
                .put("calendar_count", calendarCount)
                .put("arrange_count", arrangeCount)
                .put("living_count", livingCount)
                .put("is_top", isTop)
                .put("feed_tab", feedTab)
            Statistics.sendEvent("today_event_view", params)
        }
    }
}

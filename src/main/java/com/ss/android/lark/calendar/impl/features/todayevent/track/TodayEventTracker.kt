package com.ss.android.lark.calendar.impl.features.todayevent.track

import com.ss.android.lark.statistics.Statistics
import org.json.JSONObject

/**
 * The analytics events of the cards of today's events.
 */
class TodayEventTracker {
    object TodayEventTrackerHelper {
        /** A card of an event of a calendar was clicked. */
        fun track(event: String, calendarId: String, eventId: String) {
            Statistics.sendEvent(event, JSONObject().put("calendar_id", calendarId).put("event_id", eventId))
        }
    }
}

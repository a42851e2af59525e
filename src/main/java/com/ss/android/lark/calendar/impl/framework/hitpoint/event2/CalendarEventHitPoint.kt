package com.ss.android.lark.calendar.impl.framework.hitpoint.event2

import com.ss.android.lark.statistics.Statistics
import com.ss.android.lark.statistics.extensions.StatisticsEvent
import org.json.JSONObject

/**
 * The analytics events of calendar events.
 */
class CalendarEventHitPoint {
    companion object {
        private const val EVENT_BOX_CLICK = "cal_event_box_click"
        private const val EVENT_APP_LINK_CLICK = "cal_event_applink_click"
        private const val EVENT_CHECK_IN_CLICK = "cal_event_check_in_click"
        private const val EVENT_ACTION = "cal_event_action"
        private const val EVENT_NOTES = "cal_event_notes"

        /** A click on an event's box; the parameters name what was clicked, where it leads and from where. */
        fun clickCalendarEventBox(key: String, originalTime: String, click: StatisticsEvent, target: StatisticsEvent, source: StatisticsEvent) {
            val params = click.plus(target).plus(source).toJson()
                .put("event_key", key)
                .put("original_time", originalTime)
            Statistics.sendEvent(EVENT_BOX_CLICK, params)
        }

        /** A click on the check-in page; [click] names what was clicked. */
        fun trackCheckInClick(click: String) {
            Statistics.sendEvent(EVENT_CHECK_IN_CLICK, JSONObject().put("click", click))
        }

        /** An action on an event; without params the event is tracked without its instance. */
        fun trackEventAction(params: EventHitPointParams?, action: String) {
            val json = JSONObject().put("action", action)
            if (params != null) {
                json.put("event_id", params.eventId).put("calendar_id", params.calendarId)
                    .put("original_time", params.originalTime).put("is_recurring", params.isRecurring)
            }
            Statistics.sendEvent(EVENT_ACTION, json)
        }

        fun reportInNotes(isInNotes: Boolean) {
            Statistics.sendEvent(EVENT_NOTES, JSONObject().put("in_notes", isInNotes))
        }

        fun sendCalendarEventAppLinkClickEvent(buttonNum: Int) {
            Statistics.sendEvent(EVENT_APP_LINK_CLICK, JSONObject().put("button_num", buttonNum))
        }
    }
}

/*
 * Reports views, stops, leaves and floating window clicks of the meeting pages. Only the meeting
 * leave goes through the meeting params wrapper; the rest go straight to the analytics service.
 */
package com.ss.android.vc.statistics.event2

import com.ss.android.lark.statistics.Statistics
import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.statistics.event.VCStatistics
import org.json.JSONObject

/** Page views and leaves of the meeting pages. */
object VcEventTracker {
    @JvmStatic
    fun trackFloatingWindow(from: String) = Statistics.sendEvent("vc_floating_window_view", JSONObject().put("from_source", from))

    @JvmStatic
    fun trackPage(page: String) = Statistics.sendEvent("vc_meeting_page_view", JSONObject().put("page", page))

    @JvmStatic
    fun track(page: String) = Statistics.sendEvent("vc_meeting_view", JSONObject().put("page", page))

    /**
     * Here is_meeting is a boolean, unlike the 1 or 0 that the wrapper adds.
     */
    @JvmStatic
    fun trackPageStop(isMeeting: Boolean) = Statistics.sendEvent("vc_meeting_page_stop", JSONObject().put("is_meeting", isMeeting))

    @JvmStatic
    fun trackMeetingLeave(chat: VideoChat?, reason: String?) =
        VCStatistics.sendEvent("vc_meeting_leave", JSONObject().put("leave_reason", reason), chat)

    @JvmStatic
    fun trackFloatWindowClick(from: String) = Statistics.sendEvent("vc_floating_window_click", JSONObject().put("from_source", from))
}

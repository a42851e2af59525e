package com.ss.android.vc.module.event

import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import com.ss.android.vc.statistics.event.VCStatistics
import org.json.JSONObject

/** Sends a meeting's analytics events with the meeting's params. */
class EventSender(private val meetingService: MeetingService) {
    fun sendEvent(event: String, params: JSONObject?) {
        VCStatistics.sendEvent(event, params, meetingService.getVideoChat())
    }
}

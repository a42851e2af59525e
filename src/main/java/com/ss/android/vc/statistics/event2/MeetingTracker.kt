/*
 * Reports entering, leaving and first opening of the meeting page, each with the meeting's params,
 * through one shared instance.
 */
package com.ss.android.vc.statistics.event2

import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.meeting.framework.meeting.MeetingInfo
import com.ss.android.vc.statistics.event.VCStatistics
import org.json.JSONObject

/** Entering and leaving the meeting page. */
class MeetingTracker private constructor() {
    companion object {
        private val INSTANCE = MeetingTracker()

        @JvmStatic
        fun getInstance(): MeetingTracker = INSTANCE
    }

    fun trackPageEnter(entrySource: String?, isFloat: Boolean, autoTranslate: Boolean, chat: VideoChat?) {
        // A null entry source leaves from_source out; the two flags are always sent.
        VCStatistics.sendEvent("vc_meeting_page_enter", JSONObject().put("from_source", entrySource).put("is_float", isFloat).put("auto_translate", autoTranslate), chat)
    }

    fun trackPageLeave(meetingInfo: MeetingInfo?) {
        // The cast picks the JSON overload of sendEvent, so the event carries only the meeting
        // params.
        VCStatistics.sendEvent("vc_meeting_page_leave_track", null as JSONObject?, meetingInfo?.getVideoChat())
    }

    fun trackFirstOpen(showChatNotification: Boolean, showCameraNotification: Boolean, audioRoute: String, chat: VideoChat?) {
        VCStatistics.sendEvent("vc_meeting_first_open", JSONObject().put("chat_notification", showChatNotification).put("camera_notification", showCameraNotification).put("audio_route", audioRoute), chat)
    }
}

/*
 * Builds meeting click events from a click name, a target (empty when null) and extra entries,
 * then sends them with the meeting's params.
 */
package com.ss.android.vc.statistics.event2

import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.meeting.framework.meeting.MeetingInfo
import com.ss.android.vc.statistics.event.VCStatistics
import org.json.JSONObject

/** Clicks in a meeting. */
class MeetingClickEvent private constructor() {
    companion object {
        @JvmStatic
        val instance = MeetingClickEvent()

        @JvmStatic
        fun sendClick(meetingInfo: MeetingInfo?, click: String, target: String?, isLandscape: Boolean?, extra: Map<String, Any?>?, chat: VideoChat?) {
            val json = JSONObject().put("click", click).put("target", target ?: "")
            // is_landscape is left out when it is unknown.
            if (isLandscape != null) json.put("is_landscape", isLandscape)
            extra?.forEach { (k, v) -> json.put(k, v) }
            // A given chat takes precedence over the meeting's own; with neither, no meeting
            // params are added. Extra entries put earlier can replace click or target.
            VCStatistics.sendEvent("vc_meeting_onthecall_click", json, chat ?: meetingInfo?.getVideoChat())
        }
    }

    fun sendEvent(meetingInfo: MeetingInfo, click: String, target: String? = null, params: Map<Any, Any>? = null) {
        val json = JSONObject().put("click", click).put("target", target ?: "")
        // Keys of any type become their string form; for example, an Int key 3 becomes "3".
        params?.forEach { (k, v) -> json.put(k.toString(), v) }
        VCStatistics.sendEvent("vc_meeting_onthecall_click", json, meetingInfo.getVideoChat())
    }
}

/*
 * Reports subtitle shows, clicks, actions, opens and states, each through the meeting params
 * wrapper and one shared instance. The four status methods share one event and differ only in the
 * kind field.
 */
package com.ss.android.vc.statistics.event2

import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.statistics.event.VCStatistics
import org.json.JSONObject

/** The subtitles' shows, clicks and states. */
class MeetingSubtitleEvent private constructor() {
    /**
     * Sent as the lowercase name; for example, SILENCE is sent as "silence".
     */
    enum class SubtitleStatus {
        OPEN, CLOSE, SILENCE
    }

    companion object {
        private val INSTANCE = MeetingSubtitleEvent()

        @JvmStatic
        fun getInstance(): MeetingSubtitleEvent = INSTANCE
    }

    private fun send(event: String, json: JSONObject, chat: VideoChat?) = VCStatistics.sendEvent(event, json, chat)

    fun trackClick(click: String, target: String?, extra: JSONObject?, chat: VideoChat?, from: String?) {
        // The caller's extra is filled in place, so it ends up holding click and target too. A
        // null target is sent as "none".
        val json = extra ?: JSONObject()
        send("vc_meeting_subtitle_click", json.put("click", click).put("target", target ?: "none"), chat)
    }

    fun trackAction(action: String, chat: VideoChat?, location: String?, target: String?) {
        // A null location or target leaves that key out.
        send("vc_meeting_subtitle_action", JSONObject().put("action_name", action).put("location", location).put("target", target), chat)
    }

    fun trackShow(location: String, chat: VideoChat?) {
        send("vc_meeting_subtitle_view", JSONObject().put("location", location), chat)
    }

    fun trackSubtitleOpen(chat: VideoChat?) {
        send("vc_meeting_subtitle_open", JSONObject(), chat)
    }

    fun trackSubtitleStatus(status: SubtitleStatus, chat: VideoChat?) = status("subtitle", status, chat)

    fun trackRealtimeStatus(status: SubtitleStatus, chat: VideoChat?) = status("realtime", status, chat)

    fun trackSettingStatus(status: SubtitleStatus, chat: VideoChat?) = status("setting", status, chat)

    fun trackHistoryStatus(status: SubtitleStatus, chat: VideoChat?) = status("history", status, chat)

    /**
     * For example, trackRealtimeStatus(OPEN, chat) sends kind "realtime" and status "open".
     */
    private fun status(kind: String, status: SubtitleStatus, chat: VideoChat?) {
        send("vc_meeting_subtitle_status", JSONObject().put("kind", kind).put("status", status.name.lowercase()), chat)
    }
}

/*
 * Reports closing the subtitles at a given location, with the chat's meeting params, through one
 * eagerly built shared instance.
 */
package com.ss.android.vc.statistics.event2

import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.statistics.event.VCStatistics
import org.json.JSONObject

/** Closing the subtitles. */
class SubtitleCloseEvent private constructor() {
    companion object {
        private val INSTANCE = SubtitleCloseEvent()

        @JvmStatic
        fun getInstance(): SubtitleCloseEvent = INSTANCE
    }

    fun track(location: String, chat: VideoChat?) {
        VCStatistics.sendEvent("vc_meeting_subtitle_close", JSONObject().put("location", location), chat)
    }
}

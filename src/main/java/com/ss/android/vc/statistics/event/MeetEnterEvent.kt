/*
 * Reports entering a meeting with the mic and camera states; a null chat sends only the two flags.
 */
package com.ss.android.vc.statistics.event

import com.ss.android.vc.entity.VideoChat
import org.json.JSONObject

/** Entering a meeting. */
object MeetEnterEvent {
    @JvmStatic
    fun track(micOn: Boolean, cameraOn: Boolean, chat: VideoChat?) {
        VCStatistics.sendEvent("vc_meeting_enter", JSONObject().put("mic_on", micOn).put("camera_on", cameraOn), chat)
    }
}

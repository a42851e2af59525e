/*
 * Builds and sends statistics events about how remote video streams are received and how local
 * streams are sent, and both methods do nothing when FeatureGate is off. reportRecvSetting drops
 * incomplete cases, derives a view count, layout type and mini flag from the scene and resolution,
 * and then sends one event. reportSendSetting packs the resolution and fps of each send solution
 * into a JSON array string.
 */
package com.ss.android.vc.meeting.framework.meeting.rtcstream

import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.irtc.VideoSolution
import com.ss.android.vc.meeting.framework.manager.MeetingManager
import com.ss.android.vc.meeting.framework.meeting.MeetingInfo
import com.ss.android.vc.meeting.utils.FeatureGate
import com.ss.android.vc.statistics.event.VCStatistics
import org.json.JSONArray
import org.json.JSONObject

object StreamReporter {
    fun reportRecvSetting(chat: VideoChat,
                          subscribe: Boolean,
                          streamId: String, streamUserId: String,
                          scene: StreamSpec.Scene,
                          resolution: StreamSpec.MultiResolution,
                          width: Int, height: Int, fps: Int) {
        if (!FeatureGate.isEnabled()) {
            return
        }
        // A subscribe with an unknown size is dropped, but a cancel is reported even when its
        // width or height is zero.
        if (subscribe && (width == 0 || height == 0)) {
            return
        }
        val meeting = MeetingManager.getInstance().getMeeting(chat.id)
        // Only meetings that are a MeetingInfo are reported, so any other or missing meeting ends
        // the call here.
        val meetingInfo = if (meeting is MeetingInfo) meeting else null ?: return

        // The meeting floating view and the full grid view report a fixed view count of 2
        val viewCount = if (scene == StreamSpec.Scene.MEETING_FLOAT_VIEW
                || scene == StreamSpec.Scene.GRID_VIEW && resolution == StreamSpec.MultiResolution.GRID_FULL) {
            2
        } else {
            // Any missing link in this chain gives 0, including when this user has no grid item.
            meetingInfo.meetingModule?.gridContentControl?.findGridItem(streamUserId)?.gridCount ?: 0
        }
        val params = JSONObject()
        params.put("action_name", if (subscribe) "subscribe" else "cancel")
        params.put("stream_id", streamId)
        params.put("stream_device_id", streamUserId)

        val layoutType = when (scene) {
            StreamSpec.Scene.GRID_VIEW,
            StreamSpec.Scene.MEETING_FLOAT_VIEW -> "gallery"
            StreamSpec.Scene.SHARE_SCREEN,
            StreamSpec.Scene.GALLERY_VIEW -> "share_screen"
            StreamSpec.Scene.MEETING_FULL_VIEW -> "full_screen"
            StreamSpec.Scene.GLOBAL_FLOAT_WINDOW -> "floating_window"
            else -> null
        } ?: return

        // Only GRID_VIEW without GRID_FULL can reach here with 0, because the meeting floating
        // view always counts 2.
        if (layoutType == "gallery" && viewCount == 0) {
            return
        }

        params.put("layout_type", layoutType)
        // This depends on the resolution alone, so a SHARE_SCREEN scene with another resolution
        // sends the share_screen layout but 0 here.
        params.put("is_share_screen", if (resolution == StreamSpec.MultiResolution.GRID_SHARE_SCREEN) 1 else 0)
        params.put("width", width)
        params.put("height", height)
        params.put("fps", fps)
        params.put("view_cnt", viewCount)
        params.put("is_mini", if (scene == StreamSpec.Scene.MEETING_FLOAT_VIEW
                        || resolution == StreamSpec.MultiResolution.GRID_QUARTER
                        || resolution == StreamSpec.MultiResolution.GRID_SHARE_ROW) 1 else 0)


        VCStatistics.sendEvent("vc_video_stream_recv_setting_status", params, chat)
    }

    fun reportSendSetting(chat: VideoChat, isMainStream: Boolean, solutions: List<VideoSolution>) {
        if (!FeatureGate.isEnabled()) {
            return
        }

        val settings = JSONArray()
        solutions.forEach {
            val json = JSONObject()
            json.put("res", it.res)
            json.put("fps", it.fps)
            settings.put(json)
        }

        val params = JSONObject()
        params.put("is_share_screen", if (!isMainStream) 1 else 0)
        // The array is sent as a string with one object per solution in list order, and an empty
        // list gives "[]".
        params.put("settings", settings.toString())
        VCStatistics.sendEvent("vc_video_stream_send_setting_status", params, chat)
    }
}

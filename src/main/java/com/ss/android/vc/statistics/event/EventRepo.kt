package com.ss.android.vc.statistics.event

import com.ss.android.vc.meeting.framework.meeting.MeetingInfo
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

/** The events of one meeting, and the step timings of its page. */
class EventRepo(private val meetingInfo: MeetingInfo?) {
    /** Shows and clicks of the audio route panel. */
    inner class AudioRouteEvent {
        fun show(page: String) {
            VCStatistics.sendEvent("vc_meeting_audio_route_view", JSONObject().put("from_source", page), meetingInfo?.getVideoChat())
        }

        fun click(page: String, action: String) {
            VCStatistics.sendEvent("vc_meeting_audio_route_click", JSONObject().put("from_source", page).put("click", action), meetingInfo?.getVideoChat())
        }
    }

    /** Shows of the meeting panel. */
    inner class MeetingPanelEvent {
        fun trackShow() {
            VCStatistics.sendEvent("vc_meeting_panel_view", null as JSONObject?, meetingInfo?.getVideoChat())
        }
    }

    /** Time taken by named steps of the page (from start to end). */
    inner class StepTracker {
        private val starts = ConcurrentHashMap<String, Long>()

        fun start(step: String) {
            starts[step] = System.currentTimeMillis()
        }

        fun end(step: String) {
            val start = starts.remove(step) ?: return
            VCStatistics.sendEvent("vc_meeting_step_cost", JSONObject().put("step", step).put("cost", System.currentTimeMillis() - start), meetingInfo?.getVideoChat())
        }
    }

    private val audioRouteEvent = AudioRouteEvent()
    private val meetingPanelEvent = MeetingPanelEvent()
    private val stepTracker = StepTracker()

    fun getAudioRouteEvent(): AudioRouteEvent? = audioRouteEvent

    fun getMeetingPanelEvent(): MeetingPanelEvent? = meetingPanelEvent

    fun getStepTracker(): StepTracker? = stepTracker
}

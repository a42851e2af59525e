package com.ss.android.vc.meeting.module.flow

import com.ss.android.vc.entity.InMeetingData
import com.ss.android.vc.meeting.module.subtitle.realtime.control.SubtitleContract

/** Whether subtitle lines are flowing in: the server last reported subtitles being received. */
class SubtitleFlowControl(private val subtitle: SubtitleContract?) {
    fun isFlowing(): Boolean = subtitle?.getStatus() == InMeetingData.SubtitleStatusData.Status.SUBTITLE_RECV
}

package com.ss.android.vc.meeting.framework.meeting.rtcstream

import com.ss.android.vc.meeting.bytertc.RtcEngine
import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import java.util.concurrent.ConcurrentHashMap
import androidx.core.util.Predicate

/**
 * The meeting's stream subscriptions: what each stream is subscribed with, sent to the RTC engine.
 * A muted stream is unsubscribed; a kept stream's audio flag tells that it is subscribed (as the
 * stream manager reads it).
 */
class CalendarPushFlows(private val meetingService: MeetingService?) {
    private val streams = ConcurrentHashMap<String, StreamInfo>()

    fun subscribe(
        streamId: String?, videoIndex: Int, video: Boolean, mute: Boolean, isScreen: Boolean,
        width: Int, height: Int, config: ResolutionConfig?
    ): Boolean {
        if (streamId.isNullOrEmpty()) return false
        if (mute) {
            streams.remove(streamId)
            return RtcEngine.getInstance().subscribeStream(streamId, false)
        }
        val info = streams.getOrPut(streamId) { StreamInfo(streamId, video, true, videoIndex) }
        info.video = video
        info.audio = true
        info.videoIndex = videoIndex
        info.displayWidth = width
        info.displayHeight = height
        info.resolution = config
        RtcEngine.getInstance().subscribeStream(streamId, true)
        return true
    }

    fun getStreamInfo(streamId: String?): StreamInfo? = if (streamId == null) null else streams[streamId]

    /** Hands each stream to the predicate until it answers false. */
    fun iterateStreams(predicate: Predicate<StreamInfo>) {
        for (info in streams.values) {
            if (!predicate.test(info)) break
        }
    }

    fun release(streamId: String?) {
        if (streamId == null) return
        streams.remove(streamId)
        RtcEngine.getInstance().subscribeStream(streamId, false)
    }

    fun getSubscribedCount(): Int = streams.size

    fun clear() {
        for (streamId in streams.keys) {
            RtcEngine.getInstance().subscribeStream(streamId, false)
        }
        streams.clear()
    }
}

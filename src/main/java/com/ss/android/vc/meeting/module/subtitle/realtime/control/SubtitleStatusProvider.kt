/*
 * Lists the subtitle-related meeting state a provider exposes: starting subtitles and pausing
 * transcription, plus read-only checks for ASR readiness, caption flow, follow and sketch sharing,
 * recording and layout mode.
 */
package com.ss.android.vc.meeting.module.subtitle.realtime.control

import com.ss.android.vc.entity.follow.FollowInfo
import com.ss.android.vc.meeting.module.sketch.SketchUiType

interface SubtitleStatusProvider {
    fun setSubtitleStarted(start: Boolean)
    fun setTranscriptionPaused(pause: Boolean)
    fun isAsrReady(): Boolean
    fun isSubtitleFlowing(): Boolean
    fun isCaptionAvailable(): Boolean
    fun getFollowInfo(): FollowInfo?
    fun isFollowingActive(): Boolean
    fun sketchUiTyp(): SketchUiType
    fun isShareSketchActive(): Boolean
    fun isMeetingRecording(): Boolean
    fun getLayoutMode(): Int
}

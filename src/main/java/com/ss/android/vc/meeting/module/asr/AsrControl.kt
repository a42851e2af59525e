package com.ss.android.vc.meeting.module.asr

import com.ss.android.vc.meeting.module.subtitle.realtime.control.SubtitleContract

/** The meeting's speech recognition, which the subtitles run on: ready once it is switched on. */
class AsrControl(private val subtitle: SubtitleContract?) {
    fun isReady(): Boolean = subtitle?.isAsrEnabled() == true
}

package com.ss.android.vc.meeting.module.gridcontent

/** A view of the meeting page that follows the audio mode (phone audio, room audio, none). */
interface GridContentViewControl {
    fun updateAudioMode(mode: Int)
}

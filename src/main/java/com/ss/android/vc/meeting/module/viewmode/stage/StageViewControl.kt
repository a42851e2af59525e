package com.ss.android.vc.meeting.module.viewmode.stage

/** The stage view: it follows the local audio mode. */
interface StageViewControl {
    fun updateAudioMode(mode: Int)
}

package com.ss.android.vc.meeting.module.receivescreen

/** The received shared screen's view: it follows the local audio mode. */
interface ReceiveScreenViewControl {
    fun updateAudioMode(mode: Int)
}

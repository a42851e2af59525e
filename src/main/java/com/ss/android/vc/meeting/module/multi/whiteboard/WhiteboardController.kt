package com.ss.android.vc.meeting.module.multi.whiteboard

/** The whiteboard's view: it follows the local audio mode. */
interface WhiteboardController {
    fun updateAudioMode(mode: Int)
}

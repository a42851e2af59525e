package com.ss.android.vc.meeting.module.follow

/** The shared document's view: it follows the local audio mode (phone audio hides its sound). */
interface FollowViewControl {
    fun updateAudioMode(mode: Int)
}

/*
 * Keeps one volatile flag for whether full screen video is on: enterFullscreenVideo sets it,
 * exitFullscreenVideo clears it and isFullscreenVideoOn reads it, so a reader on any thread sees
 * the last write.
 */
package com.ss.android.vc.meeting.module.multi.fullscreenvideo.mvp

import com.ss.android.vc.meeting.module.control.MeetingControl
import com.ss.android.vc.meeting.module.control.MeetingFacade
import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import com.ss.android.vc.mvpBase.IControlListener

class FullscreenVideoControl(meetingService: MeetingService) :
    MeetingControl<IControlListener, MeetingFacade>(meetingService), FullscreenVideoView {
    @Volatile
    private var fullscreenVideoOn = false

    fun enterFullscreenVideo() {
        fullscreenVideoOn = true
    }

    override fun isFullscreenVideoOn(): Boolean = fullscreenVideoOn

    override fun exitFullscreenVideo() {
        fullscreenVideoOn = false
    }
}

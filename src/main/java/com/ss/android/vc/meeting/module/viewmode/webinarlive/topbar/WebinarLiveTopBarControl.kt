/*
 * Webinar live top bar control that only records state. Show sets a volatile flag that other
 * classes can read and that nothing here clears, while pure mode and camera mute are private
 * flags, both starting false, that each call overwrites.
 */
package com.ss.android.vc.meeting.module.viewmode.webinarlive.topbar

import com.ss.android.vc.meeting.module.control.MeetingControl
import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import com.ss.android.vc.mvpBase.IControlListener

class WebinarLiveTopBarControl(meetingService: MeetingService, controlFacade: WebinarLiveTopBarControlFacade) :
    MeetingControl<IControlListener, WebinarLiveTopBarControlFacade>(meetingService, controlFacade), IWebinarLiveTopBarControl {
    @Volatile
    var isShown = false
        private set
    private var pureMode = false
    private var cameraMuted = false

    override fun show() {
        isShown = true
    }

    override fun onEnterPureMode() {
        pureMode = true
    }

    override fun onExitPureMode() {
        pureMode = false
    }

    override fun updateCameraMuted(muted: Boolean) {
        cameraMuted = muted
    }
}

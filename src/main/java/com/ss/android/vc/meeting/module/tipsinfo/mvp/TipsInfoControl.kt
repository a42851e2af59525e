/*
 * Tips info control built from the meeting service alone, with no facade argument; entering and
 * leaving pure mode set a private flag that starts off false.
 */
package com.ss.android.vc.meeting.module.tipsinfo.mvp

import com.ss.android.vc.meeting.module.control.MeetingControl
import com.ss.android.vc.meeting.module.control.MeetingFacade
import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import com.ss.android.vc.mvpBase.IControlListener

class TipsInfoControl(meetingService: MeetingService) :
    MeetingControl<IControlListener, MeetingFacade>(meetingService), ITipsInfoControl {
    private var pureMode = false

    override fun onEnterPureMode() {
        pureMode = true
    }

    override fun onExitPureMode() {
        pureMode = false
    }
}

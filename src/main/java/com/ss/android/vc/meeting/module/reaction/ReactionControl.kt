package com.ss.android.vc.meeting.module.reaction

import com.ss.android.vc.meeting.module.control.MeetingControl
import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import com.ss.android.vc.mvpBase.IControlListener

class ReactionControl(meetingService: MeetingService, controlFacade: ReactionControlFacade) :
    MeetingControl<IControlListener, ReactionControlFacade>(meetingService, controlFacade), IReactionControl {
    @Volatile
    private var restricted = false
    private var pureMode = false

    override fun isRestricted(): Boolean = restricted

    fun setRestricted(restricted: Boolean) {
        this.restricted = restricted
    }

    override fun onEnterPureMode() {
        pureMode = true
    }

    override fun onExitPureMode() {
        pureMode = false
    }
}

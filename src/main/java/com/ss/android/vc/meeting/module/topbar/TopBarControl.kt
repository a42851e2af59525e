package com.ss.android.vc.meeting.module.topbar

import com.ss.android.vc.meeting.module.floatingwindow.FloatWindowLaunchType
import android.app.Activity
import com.ss.android.vc.meeting.module.control.MeetingControl
import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import com.ss.android.vc.mvpBase.IControlListener

class TopBarControl(meetingService: MeetingService, controlFacade: MeetingTopBarControl) :
    MeetingControl<IControlListener, MeetingTopBarControl>(meetingService, controlFacade), ITopBarControl {
    /** Back on the meeting page moves the meeting into the floating window. */
    override fun handleBack(activity: Activity?) {
        meetingService.getControlContainer().getRootControl()?.getFloatingWindowControl()
            ?.showFloatWindow(0L, FloatWindowLaunchType.NORMAL)
    }
}

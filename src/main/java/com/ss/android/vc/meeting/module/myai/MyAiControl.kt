/*
 * Refreshing forwards to the control's listener only when it is an AiControl.ViewListener; with no
 * listener, or one of another type, refreshView does nothing.
 */
package com.ss.android.vc.meeting.module.myai

import com.ss.android.vc.meeting.module.control.MeetingControl
import com.ss.android.vc.meeting.module.control.MeetingFacade
import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import com.ss.android.vc.mvpBase.IControlListener

class MyAiControl(meetingService: MeetingService) :
    MeetingControl<IControlListener, MeetingFacade>(meetingService), AiControl {
    override fun refreshView() {
        (_getControlListener() as? AiControl.ViewListener)?.onRefreshView()
    }
}

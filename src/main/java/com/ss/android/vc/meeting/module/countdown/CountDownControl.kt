/*
 * A meeting control with no members of its own, built on CountDownControlFacade and typed as
 * ICountDownControl.
 */
package com.ss.android.vc.meeting.module.countdown

import com.ss.android.vc.meeting.module.control.MeetingControl
import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import com.ss.android.vc.mvpBase.IControlListener

class CountDownControl(meetingService: MeetingService, controlFacade: CountDownControlFacade) :
    MeetingControl<IControlListener, CountDownControlFacade>(meetingService, controlFacade), ICountDownControl

/*
 * A received-screen meeting control with no body. Unlike the single-argument controls, it passes
 * its own ReceiveScreenControlFacade up to MeetingControl.
 */
package com.ss.android.vc.meeting.module.receivescreen

import com.ss.android.vc.meeting.module.control.MeetingControl
import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import com.ss.android.vc.mvpBase.IControlListener

class ReceiveScreenControl(meetingService: MeetingService, controlFacade: ReceiveScreenControlFacade) :
    MeetingControl<IControlListener, ReceiveScreenControlFacade>(meetingService, controlFacade), IReceiveScreenControl

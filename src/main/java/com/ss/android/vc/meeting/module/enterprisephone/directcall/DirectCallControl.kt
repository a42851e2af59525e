/*
 * A meeting control with no members of its own, built on DirectCallControlFacade and typed as
 * IDirectCallControl.
 */
package com.ss.android.vc.meeting.module.enterprisephone.directcall

import com.ss.android.vc.meeting.module.control.MeetingControl
import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import com.ss.android.vc.mvpBase.IControlListener

class DirectCallControl(meetingService: MeetingService, controlFacade: DirectCallControlFacade) :
    MeetingControl<IControlListener, DirectCallControlFacade>(meetingService, controlFacade), IDirectCallControl

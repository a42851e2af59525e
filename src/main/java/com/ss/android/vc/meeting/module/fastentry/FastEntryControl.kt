/*
 * A meeting control with no members of its own, built on FastEntryControlFacade and typed as
 * IFastEntryControl.
 */
package com.ss.android.vc.meeting.module.fastentry

import com.ss.android.vc.meeting.module.control.MeetingControl
import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import com.ss.android.vc.mvpBase.IControlListener

class FastEntryControl(meetingService: MeetingService, controlFacade: FastEntryControlFacade) :
    MeetingControl<IControlListener, FastEntryControlFacade>(meetingService, controlFacade), IFastEntryControl

/*
 * A meeting control with no members of its own; it passes the meeting service and its facade to
 * MeetingControl and is typed as IConditionalAccessControl.
 */
package com.ss.android.vc.meeting.module.conditionalaccess

import com.ss.android.vc.meeting.module.control.MeetingControl
import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import com.ss.android.vc.mvpBase.IControlListener

class ConditionalAccessControl(meetingService: MeetingService, controlFacade: ConditionalAccessControlFacade) :
    MeetingControl<IControlListener, ConditionalAccessControlFacade>(meetingService, controlFacade), IConditionalAccessControl

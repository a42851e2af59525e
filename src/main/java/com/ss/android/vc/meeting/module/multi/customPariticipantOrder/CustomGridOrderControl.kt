/*
 * A meeting control with no members of its own; it hands the meeting service and its facade to
 * MeetingControl and takes the ICustomGridOrderControl type.
 */
package com.ss.android.vc.meeting.module.multi.customPariticipantOrder

import com.ss.android.vc.meeting.module.control.MeetingControl
import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import com.ss.android.vc.mvpBase.IControlListener

class CustomGridOrderControl(meetingService: MeetingService, controlFacade: CustomGridOrderControlFacade) :
    MeetingControl<IControlListener, CustomGridOrderControlFacade>(meetingService, controlFacade), ICustomGridOrderControl

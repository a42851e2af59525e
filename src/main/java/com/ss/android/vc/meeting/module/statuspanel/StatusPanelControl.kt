/*
 * A status panel meeting control with no body of its own. All its behavior is MeetingControl's,
 * built from the meeting service and a plain MeetingFacade.
 */
package com.ss.android.vc.meeting.module.statuspanel

import com.ss.android.vc.meeting.module.control.MeetingControl
import com.ss.android.vc.meeting.module.control.MeetingFacade
import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import com.ss.android.vc.mvpBase.IControlListener

class StatusPanelControl(meetingService: MeetingService) :
    MeetingControl<IControlListener, MeetingFacade>(meetingService), IStatusPanelControl

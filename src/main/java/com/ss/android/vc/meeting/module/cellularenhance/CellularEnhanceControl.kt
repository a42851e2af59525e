/*
 * A meeting control for cellular enhancement, built from the meeting service alone with the
 * generic listener and facade types and no members of its own.
 */
package com.ss.android.vc.meeting.module.cellularenhance

import com.ss.android.vc.meeting.module.control.MeetingControl
import com.ss.android.vc.meeting.module.control.MeetingFacade
import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import com.ss.android.vc.mvpBase.IControlListener

class CellularEnhanceControl(meetingService: MeetingService) :
    MeetingControl<IControlListener, MeetingFacade>(meetingService), ICellularEnhanceControl

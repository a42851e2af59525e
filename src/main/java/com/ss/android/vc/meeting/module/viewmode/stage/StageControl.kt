/*
 * Stage control typed to the stage facade, which it hands to the meeting control base; it has no
 * members of its own.
 */
package com.ss.android.vc.meeting.module.viewmode.stage

import com.ss.android.vc.meeting.module.control.MeetingControl
import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import com.ss.android.vc.mvpBase.IControlListener

class StageControl(meetingService: MeetingService, controlFacade: StageControlFacade) :
    MeetingControl<IControlListener, StageControlFacade>(meetingService, controlFacade), IStageControl

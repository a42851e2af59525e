/*
 * Volume indicator control typed to its own facade, which it hands to the meeting control base; it
 * declares no members.
 */
package com.ss.android.vc.meeting.module.volumeIndicator

import com.ss.android.vc.meeting.module.control.MeetingControl
import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import com.ss.android.vc.mvpBase.IControlListener

class VolumeIndicatorControl(meetingService: MeetingService, controlFacade: VolumeIndicatorControlFacade) :
    MeetingControl<IControlListener, VolumeIndicatorControlFacade>(meetingService, controlFacade), IVolumeIndicatorControl

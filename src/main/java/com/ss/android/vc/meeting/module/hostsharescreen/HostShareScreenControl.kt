/*
 * Reports whether a screen share is active by reading the sharing flag from the meeting service's
 * current meeting state.
 */
package com.ss.android.vc.meeting.module.hostsharescreen

import com.ss.android.vc.meeting.module.control.MeetingControl
import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import com.ss.android.vc.mvpBase.IControlListener

class HostShareScreenControl(meetingService: MeetingService, controlFacade: HostShareScreenControlFacade) :
    MeetingControl<IControlListener, HostShareScreenControlFacade>(meetingService, controlFacade), IHostShareScreenControl {
    /**
     * Reads the state on every call rather than caching it, so the result follows state changes.
     */
    override fun isActive(): Boolean = meetingService.getMeetingInfo().meetingState.screenShareState.isSharingScreen
}

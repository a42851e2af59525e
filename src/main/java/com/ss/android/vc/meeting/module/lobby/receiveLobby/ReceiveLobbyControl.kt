/*
 * Builds the receive-lobby control on the generic meeting control, with its own facade passed in
 * beside the meeting service.
 */
package com.ss.android.vc.meeting.module.lobby.receiveLobby

import com.ss.android.vc.meeting.module.control.MeetingControl
import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import com.ss.android.vc.mvpBase.IControlListener

class ReceiveLobbyControl(meetingService: MeetingService, controlFacade: ReceiveLobbyControlFacade) :
    MeetingControl<IControlListener, ReceiveLobbyControlFacade>(meetingService, controlFacade), IReceiveLobbyControl

/*
 * Joins the vote module to the meeting by passing the meeting service and its VoteControlFacade to
 * MeetingControl, adding nothing of its own.
 */
package com.ss.android.vc.meeting.module.vote

import com.ss.android.vc.meeting.module.control.MeetingControl
import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import com.ss.android.vc.mvpBase.IControlListener

class VoteControl(meetingService: MeetingService, controlFacade: VoteControlFacade) :
    MeetingControl<IControlListener, VoteControlFacade>(meetingService, controlFacade), IVoteControl

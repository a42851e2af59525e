/*
 * A meeting control for chat that takes its own ChatControlFacade beside the meeting service; it
 * adds no members.
 */
package com.ss.android.vc.meeting.module.chat.control

import com.ss.android.vc.meeting.module.control.MeetingControl
import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import com.ss.android.vc.mvpBase.IControlListener

class ChatControl(meetingService: MeetingService, controlFacade: ChatControlFacade) :
    MeetingControl<IControlListener, ChatControlFacade>(meetingService, controlFacade), IChatControl

/*
 * A session meeting control with no body of its own. It relies wholly on MeetingControl, built
 * from the meeting service and a plain MeetingFacade.
 */
package com.ss.android.vc.meeting.module.session

import com.ss.android.vc.meeting.module.control.MeetingControl
import com.ss.android.vc.meeting.module.control.MeetingFacade
import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import com.ss.android.vc.mvpBase.IControlListener

class SessionControl(meetingService: MeetingService) :
    MeetingControl<IControlListener, MeetingFacade>(meetingService), ISessionControl

/*
 * Status bar control: a meeting control typed to its own status bar facade, which it hands to the
 * base, with no members of its own.
 */
package com.ss.android.vc.meeting.module.topbar.statusbar

import com.ss.android.vc.meeting.module.control.MeetingControl
import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import com.ss.android.vc.mvpBase.IControlListener

class StatusBarControl(meetingService: MeetingService, controlFacade: StatusBarControlFacade) :
    MeetingControl<IControlListener, StatusBarControlFacade>(meetingService, controlFacade), IStatusBarControl
